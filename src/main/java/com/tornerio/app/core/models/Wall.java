/*
 * Wall model filled by Gson, with several fields renamed through SerializedName, that also travels
 * as a Parcelable. The parcel holds the scalar fields, three nested parcelables (creator, invitor
 * and wall_privacy) and the hashtags list. preview_followers, geotags, preview_medias,
 * categoryInfo, feed, share_link and isEdited are not written, so they come back at their
 * defaults. A Parcel is read positionally, so writeToParcel and the Parcel constructor must keep
 * identical field order.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornerio.app.core.request.groups.Nextable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Wall implements Parcelable, Identifiable {

    public static final Parcelable.Creator<Wall> CREATOR = new Parcelable.Creator<Wall>() {
        public Wall createFromParcel(Parcel source) {
            return new Wall(source);
        }

        public Wall[] newArray(int size) {
            return new Wall[size];
        }
    };
    public String id;
    public String name;
    public User creator;
    @SerializedName("invited_by")
    public User invitor;
    public String title;
    public String category;
    @SerializedName("privacy")
    public Privacy wall_privacy;
    /**
     * Counts start at -1 until JSON or a parcel supplies them.
     */
    public int posts_count = -1;
    public int photos_count = -1;
    @SerializedName("public")
    public boolean is_public;
    public boolean is_writable, is_following;
    public int followers_count = -1;
    public String lat, alt, lng;
    public long mtime = -1, ctime = -1;
    /**
     * Starting as an empty list matters for the Parcel constructor: field initializers run before
     * its body, so readStringList has a non-null list to fill.
     */
    public List<String> hashtags = new ArrayList<>();
    public boolean isEdited = false;
    public String banner_image;
    public String description;
    @SerializedName("followers")
    public ArrayList<User> preview_followers;
    public ArrayList<Geotag> geotags;
    @SerializedName("medias")
    public ArrayList<Media> preview_medias;
    @SerializedName("category_info")
    public CategoryInfo categoryInfo;
    public Nextable<Post> feed;
    public String share_link;

    Wall(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Nested users and privacy are read with their own class loaders, in the same order
        // writeToParcel wrote them.
        this.creator = in.readParcelable(User.class.getClassLoader());
        this.invitor = in.readParcelable(User.class.getClassLoader());
        this.title = in.readString();
        this.category = in.readString();
        this.wall_privacy = in.readParcelable(Privacy.class.getClassLoader());
        this.posts_count = in.readInt();
        this.photos_count = in.readInt();
        // Each boolean travels as a single byte, and any nonzero byte reads as true.
        this.is_public = in.readByte() != 0;
        this.is_writable = in.readByte() != 0;
        this.is_following = in.readByte() != 0;
        this.followers_count = in.readInt();
        this.lat = in.readString();
        this.alt = in.readString();
        this.lng = in.readString();
        this.mtime = in.readLong();
        this.ctime = in.readLong();
        // readStringList fills the existing list. Because that list starts empty, it ends up
        // holding exactly the written strings, for example two entries for two written hashtags.
        in.readStringList(this.hashtags);
        this.banner_image = in.readString();
        this.description = in.readString();
    }

    @Override
    public String getID() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.creator, 0);
        dest.writeParcelable(this.invitor, 0);
        dest.writeString(this.title);
        dest.writeString(this.category);
        dest.writeParcelable(this.wall_privacy, 0);
        dest.writeInt(this.posts_count);
        dest.writeInt(this.photos_count);
        // Writes 1 or 0 so that the != 0 checks on read restore the same values.
        dest.writeByte((byte) (is_public ? 1 : 0));
        dest.writeByte((byte) (is_writable ? 1 : 0));
        dest.writeByte((byte) (is_following ? 1 : 0));
        dest.writeInt(this.followers_count);
        dest.writeString(this.lat);
        dest.writeString(this.alt);
        dest.writeString(this.lng);
        // mtime goes before ctime, matching the read order.
        dest.writeLong(mtime);
        dest.writeLong(ctime);
        dest.writeStringList(hashtags);
        dest.writeString(banner_image);
        dest.writeString(description);
    }
}
