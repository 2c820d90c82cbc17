package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a post. Two comments are equal when their ids are, so lists find an edited copy
 * by its original.
 */
public class Comment implements Parcelable, Identifiable {

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
    public String id;
    /**
     * The author's user id.
     */
    public String uid;
    public String display_name;
    public String comment;
    /**
     * Seconds since the epoch.
     */
    public long ctime;
    public int likes_count;
    public boolean likes_self;

    /**
     * A comment just written on this device, stamped with the current time.
     */
    public Comment(String id, String uid, String displayName, String text) {
        this.id = id;
        this.uid = uid;
        this.display_name = displayName;
        this.comment = text;
        this.ctime = System.currentTimeMillis() / 1000;
    }

    /**
     * A copy of original with its text replaced.
     */
    public Comment(Comment original, String newText) {
        this.id = original.id;
        this.uid = original.uid;
        this.display_name = original.display_name;
        this.comment = newText;
        this.ctime = original.ctime;
        this.likes_count = original.likes_count;
        this.likes_self = original.likes_self;
    }

    Comment(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.display_name = in.readString();
        this.comment = in.readString();
        this.ctime = in.readLong();
        this.likes_count = in.readInt();
        this.likes_self = in.readByte() != 0;
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Comment)) return false;
        Comment other = (Comment) o;
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.display_name);
        dest.writeString(this.comment);
        dest.writeLong(this.ctime);
        dest.writeInt(this.likes_count);
        dest.writeByte((byte) (likes_self ? 1 : 0));
    }
}
