/*
 * Media model filled by Gson, with the JSON key id stored in media_id, and passed around as a
 * Parcelable. The parcel carries only media_id, link, mime_type and name. After unparceling, the
 * time fields hold -1 and the remaining fields are null.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Media implements Parcelable, Identifiable {


    public static final Parcelable.Creator<Media> CREATOR = new Parcelable.Creator<Media>() {
        public Media createFromParcel(Parcel source) {
            return new Media(source);
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
    /**
     * Times stay -1 unless the JSON sets them.
     */
    public long mtime = -1, ctime = -1, ctime_media = -1;
    @SerializedName("id")
    public String media_id;
    public String link, mime_type, name, alt, lat, lng;
    public User creator;
    public Related<Post> in_obj;
    public String ctime_media_iso8601;

    public Media(String id) {
        media_id = id;
    }

    /**
     * Must read the four strings in the same order writeToParcel writes them.
     */
    private Media(Parcel in) {
        media_id = in.readString();
        link = in.readString();
        mime_type = in.readString();
        name = in.readString();
    }

    @Override
    public String getID() {
        return media_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(media_id);
        dest.writeString(link);
        dest.writeString(mime_type);
        dest.writeString(name);
    }
}
