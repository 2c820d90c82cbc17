/*
 * Holds one trending topic, filled from JSON where banner_image maps to bannerImage. It is
 * parceled as three strings that are written and read in the same order.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A trending topic: id is the hashtag, title the text shown ("#" + tag).
 */
public class Topic implements Parcelable {

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
    public String id;
    public String title;
    @SerializedName("banner_image")
    public String bannerImage;

    Topic(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.bannerImage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, title, bannerImage must match the one Topic(Parcel) reads.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.bannerImage);
    }
}
