/*
 * Holds a user profile as read from JSON, where the key "id" lands in uid, and moves it between
 * screens as a Parcelable. getLocalInstance builds a partial user from values kept in the local
 * preferences, and getID exposes uid to lists that match items by id. The parcel layout ends with
 * the two business fields, which are read straight into the Business object that every instance
 * creates at construction.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable, Identifiable {

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };
    /**
     * The JSON key "id" fills uid.
     */
    @SerializedName("id")
    public String uid;
    public String display_name, username, email, first_name, last_name;
    /**
     * "yyyymmdd".
     */
    public String birthday;
    public String greeting;
    /**
     * 0 female, 1 male, 2 unset.
     */
    public int gender = 2;
    public int state;
    public boolean is_activated, is_following;
    public int following_count, followers_count, walls_count, posts_count, photos_count;
    /**
     * Never null, so readers can take business.badge at once.
     */
    public Business business = new Business();

    public User() {
    }

    /**
     * A user known only from the local preferences, e.g. the signed-in user added to a like list.
     */
    public static User getLocalInstance(String uid, String displayName, String userName) {
        // Only the three ids are set. The counts stay 0, gender keeps its unset value 2 and
        // business is the default object.
        User user = new User();
        user.uid = uid;
        user.display_name = displayName;
        user.username = userName;
        return user;
    }

    User(Parcel in) {
        this.uid = in.readString();
        this.display_name = in.readString();
        this.username = in.readString();
        this.email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.birthday = in.readString();
        this.greeting = in.readString();
        this.gender = in.readInt();
        this.state = in.readInt();
        this.is_activated = in.readByte() != 0;
        this.is_following = in.readByte() != 0;
        this.following_count = in.readInt();
        this.followers_count = in.readInt();
        this.walls_count = in.readInt();
        this.posts_count = in.readInt();
        this.photos_count = in.readInt();
        // Field initializers run before this body, so business already exists here and only its
        // two fields need filling.
        this.business.type = in.readString();
        this.business.badge = in.readInt();
    }

    @Override
    public String getID() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the User(Parcel) constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(display_name);
        dest.writeString(username);
        dest.writeString(email);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(birthday);
        dest.writeString(greeting);
        dest.writeInt(gender);
        dest.writeInt(state);
        dest.writeByte((byte) (is_activated ? 1 : 0));
        dest.writeByte((byte) (is_following ? 1 : 0));
        dest.writeInt(following_count);
        dest.writeInt(followers_count);
        dest.writeInt(walls_count);
        dest.writeInt(posts_count);
        dest.writeInt(photos_count);
        // A null business is written as type null and badge -1. It reads back as a Business
        // holding those values, not as null.
        dest.writeString(business == null ? null : business.type);
        dest.writeInt(business == null ? -1 : business.badge);
    }
}
