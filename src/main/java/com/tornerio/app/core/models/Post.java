/*
 * Holds one post as read from the server and passed between screens, on top of the strings that
 * Feed parcels. Gson fills it from JSON, with @SerializedName mapping the snake_case keys to the
 * camelCase fields. The parcel constructor and writeToParcel carry the same fields in the same
 * order, so a new field must be added at the same position in both. addSelfLike and removeSelfLike
 * change the likers list, likes_count and likes_self together so the three stay consistent on the
 * client.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tornerio.app.core.request.groups.Nextable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A post on a wall. Times are seconds since the epoch. comments, likes, status and
 * related_medias are not parcelled and are null on a copy made from a parcel.
 */
public class Post extends Feed {

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
    public User creator;
    /**
     * The wall the post is on; may be absent.
     */
    public To to;
    public Privacy privacy;
    public ArrayList<Media> medias;
    public ArrayList<Geotag> geotags;
    public ArrayList<String> hashtags;
    /**
     * Null when the post is not backdated.
     */
    public Long backdate;
    public String backdate_iso8601;
    public long ctime, mtime;
    public int likes_count;
    public boolean likes_self;
    public int comments_count;
    public Nextable<Comment> comments;
    public Nextable<User> likes;
    public Clickable status;
    /**
     * Client state only: whether the full note is shown.
     */
    public transient Boolean isReadMore;
    public Double price;
    @SerializedName("price_original")
    public Double priceOriginal;
    @SerializedName("price_currency_code")
    public String priceCurrencyCode;
    @SerializedName("action_url")
    public String actionUrl;
    /**
     * The linked page's URL, for link posts.
     */
    public String source;
    @SerializedName("source_media")
    public String sourceMedia;
    @SerializedName("source_type")
    public String sourceType;
    @SerializedName("source_meta_title")
    public String sourceMetaTitle;
    @SerializedName("source_meta_description")
    public String sourceMetaDescription;
    public String share_link;

    public Post() {
    }

    /**
     * Adds the given user to the first page of likers and counts the like.
     */
    public void addSelfLike(User user) {
        // likes and its data list are created on demand, so the first like also works on a post
        // rebuilt from a parcel, where likes is null.
        if (likes == null) {
            likes = new Nextable<User>();
        }
        if (likes.data == null) {
            likes.data = new ArrayList<User>();
        }
        // The user goes to the front of the list. Nothing checks for an existing entry, so two
        // calls add the user twice and raise the count by two.
        likes.data.add(0, user);
        likes_count++;
        likes_self = true;
    }

    /**
     * Drops the user with the given id from the likers and uncounts the like.
     */
    public void removeSelfLike(String uid) {
        if (likes != null && likes.data != null) {
            Iterator<User> iterator = likes.data.iterator();
            while (iterator.hasNext()) {
                User user = iterator.next();
                // Every entry whose uid matches is removed, not just the first. A null uid matches
                // none.
                if (user != null && uid != null && uid.equals(user.uid)) {
                    iterator.remove();
                }
            }
        }
        // The count drops even when no entry was removed, but never below zero: 3 becomes 2 and 0
        // stays 0.
        if (likes_count > 0) {
            likes_count--;
        }
        likes_self = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Feed's four strings first, then this class's fields in the order Post(Parcel) reads them.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(creator, flags);
        dest.writeParcelable(to, flags);
        dest.writeParcelable(privacy, flags);
        // writeTypedList marks a null list and createTypedArrayList returns null for that mark, so
        // null medias and geotags survive the round trip.
        dest.writeTypedList(medias);
        dest.writeTypedList(geotags);
        dest.writeStringList(hashtags);
        // writeValue keeps a null Long, Boolean or Double apart from a real value, which writeLong
        // and writeDouble cannot do. The constructor reads each of them back with readValue and a
        // cast.
        dest.writeValue(backdate);
        dest.writeString(backdate_iso8601);
        dest.writeLong(ctime);
        dest.writeLong(mtime);
        dest.writeInt(likes_count);
        dest.writeByte((byte) (likes_self ? 1 : 0));
        dest.writeInt(comments_count);
        // isReadMore is transient, so Gson skips it, yet it still travels through the parcel.
        dest.writeValue(isReadMore);
        dest.writeValue(price);
        dest.writeValue(priceOriginal);
        dest.writeString(priceCurrencyCode);
        dest.writeString(actionUrl);
        dest.writeString(source);
        dest.writeString(sourceMedia);
        dest.writeString(sourceType);
        dest.writeString(sourceMetaTitle);
        dest.writeString(sourceMetaDescription);
        dest.writeString(share_link);
    }

    /**
     * Reads in exactly writeToParcel's order after Feed's fields. The nested creator, to and
     * privacy use their own classes' loaders, and comments, likes, status and related_medias stay
     * null.
     */
    protected Post(Parcel in) {
        super(in);
        this.creator = in.readParcelable(User.class.getClassLoader());
        this.to = in.readParcelable(To.class.getClassLoader());
        this.privacy = in.readParcelable(Privacy.class.getClassLoader());
        this.medias = in.createTypedArrayList(Media.CREATOR);
        this.geotags = in.createTypedArrayList(Geotag.CREATOR);
        this.hashtags = in.createStringArrayList();
        this.backdate = (Long) in.readValue(Long.class.getClassLoader());
        this.backdate_iso8601 = in.readString();
        this.ctime = in.readLong();
        this.mtime = in.readLong();
        this.likes_count = in.readInt();
        this.likes_self = in.readByte() != 0;
        this.comments_count = in.readInt();
        this.isReadMore = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.priceOriginal = (Double) in.readValue(Double.class.getClassLoader());
        this.priceCurrencyCode = in.readString();
        this.actionUrl = in.readString();
        this.source = in.readString();
        this.sourceMedia = in.readString();
        this.sourceType = in.readString();
        this.sourceMetaTitle = in.readString();
        this.sourceMetaDescription = in.readString();
        this.share_link = in.readString();
    }
}
