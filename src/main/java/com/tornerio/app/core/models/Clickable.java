/*
 * Parcelable model pairing a message with a list of tags. Only the message is written to and read
 * from the parcel, so tags is not restored when unparceling. Two instances are equal when their
 * messages match and the first tags of their lists are equal.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Clickable implements Parcelable {

    public String message;
    public ArrayList<Tag> tags;

    /**
     * Reads the one string that writeToParcel writes.
     */
    Clickable(Parcel in) {
        message = in.readString();
    }

    public static final Parcelable.Creator<Clickable> CREATOR = new Parcelable.Creator<Clickable>() {
        @Override
        public Clickable createFromParcel(Parcel in) {
            return new Clickable(in);
        }

        @Override
        public Clickable[] newArray(int size) {
            return new Clickable[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof Clickable)) return false;
        Clickable clickable = (Clickable) o;

        boolean equals = this.message.equals(clickable.message);
        return equals && this.tags.get(0).equals(clickable.tags.get(0));
    }
}
