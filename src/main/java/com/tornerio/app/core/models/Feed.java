/*
 * Abstract base for feed items that hold an id, type, caption and note, with the id served through
 * Identifiable. Subclasses such as Tip extend the parcel by calling the super writer and the
 * protected Parcel constructor first, so these four strings lead the subclass parcel.
 * related_medias is not part of the parcel.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class Feed implements Parcelable, Identifiable {

    public String id;
    public String type;
    public String caption;
    public String note;
    public List<Media> related_medias;

    public Feed(){}

    @Override
    public String getID() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.caption);
        dest.writeString(this.note);
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them.
     */
    protected Feed(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.caption = in.readString();
        this.note = in.readString();
    }
}
