/*
 * Feed subtype that adds one Media, read by Gson from the JSON key media. Its parcel holds Feed's
 * four strings followed by the Media as a nested parcelable. The Parcel constructor reads them
 * back in that order and loads the Media with Media's class loader.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tip extends Feed {

    public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };

    private static final int SUBFEED_CONTENT_TYPE = 16;
    @SerializedName("media")
    public Media tip_media;

    @Override
    public int describeContents() {
        // Reports this class constant instead of 0 as the content flags.
        return SUBFEED_CONTENT_TYPE;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(tip_media, flags);
    }

    protected Tip(Parcel in) {
        super(in);
        this.tip_media = in.readParcelable(Media.class.getClassLoader());
    }
}
