/*
 * Activity entry filled by Gson, with the JSON key id stored in activity_id, that round-trips
 * through a Parcel. writeToParcel and the Parcel constructor handle the same eight fields in one
 * order: four strings, then status, ctime and mtime, then data as a nested Clickable parcelable.
 * Reads are positional, so a field added on one side must be added at the same position on the
 * other.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserActivity implements Parcelable, Identifiable {

    public static final Parcelable.Creator<UserActivity> CREATOR = new Parcelable.Creator<UserActivity>() {
        public UserActivity createFromParcel(Parcel source) {
            return new UserActivity(source);
        }

        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };
    @SerializedName("id")
    public String activity_id;
    public String from_uid;
    public String cmd;
    public String url;
    /**
     * status, ctime and mtime stay -1 until JSON or a parcel sets them.
     */
    public int status = -1;
    public long ctime = -1;
    public long mtime = -1;
    public Clickable data;

    UserActivity(Parcel in) {
        this.activity_id = in.readString();
        this.from_uid = in.readString();
        this.cmd = in.readString();
        this.url = in.readString();
        this.status = in.readInt();
        this.ctime = in.readLong();
        this.mtime = in.readLong();
        // The class loader lets readParcelable find Clickable's CREATOR. A data written as null by
        // writeParcelable reads back as null.
        this.data = in.readParcelable(Clickable.class.getClassLoader());
    }

    @Override
    public String getID() {
        return activity_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activity_id);
        dest.writeString(from_uid);
        dest.writeString(cmd);
        dest.writeString(url);
        dest.writeInt(status);
        dest.writeLong(ctime);
        dest.writeLong(mtime);
        dest.writeParcelable(data, flags);

    }
}
