/*
 * Parcelable target model with a type, banner, creator, title, id and a public flag taken from the
 * JSON key public. Only the creator's uid crosses the parcel. Writing stores an empty string for a
 * null creator, and reading always builds a new User that holds just that uid.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class To implements Parcelable {

    public static final Parcelable.Creator<To> CREATOR = new Parcelable.Creator<To>() {
        public To createFromParcel(Parcel source) {
            return new To(source);
        }

        public To[] newArray(int size) {
            return new To[size];
        }
    };
    public String type;
    public String banner_image;
    public User creator;
    public String title;
    public String id;
    @SerializedName("public")
    public Boolean toPublic = false;


    /**
     * Reads fields in exactly writeToParcel's order, with id last after the public byte.
     */
    To(Parcel in) {
        this.type = in.readString();
        this.banner_image = in.readString();
        (this.creator = new User()).uid = in.readString();
        this.title = in.readString();
        this.toPublic = in.readByte() != 0;
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.banner_image);
        dest.writeString(this.creator == null ? "" : this.creator.uid);
        dest.writeString(this.title);
        // Boolean.TRUE.equals avoids unboxing a null, so a null toPublic is written as 0 and reads
        // back as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(toPublic) ? 1 : 0));
        dest.writeString(this.id);
    }
}
