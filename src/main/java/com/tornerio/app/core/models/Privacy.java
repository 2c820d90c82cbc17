package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who may see or write: walls use "public", "followers" or "self", posts "parent" and others.
 * Sent to the server as the JSON text {"value":"<v>"}.
 */
public class Privacy implements Parcelable {

    public static final Parcelable.Creator<Privacy> CREATOR = new Parcelable.Creator<Privacy>() {
        public Privacy createFromParcel(Parcel source) {
            return new Privacy(source);
        }

        public Privacy[] newArray(int size) {
            return new Privacy[size];
        }
    };
    public String value;

    public Privacy() {
    }

    Privacy(Parcel in) {
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }
}
