/*
 * Holds one wall category as read from JSON and passes it between components as a Parcelable. The
 * parcel constructor reads the six strings in exactly the order writeToParcel writes them, so a
 * new field must go at the same spot in both.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wall category; category is the key the category wall list asks for.
 */
public class Category implements Parcelable {

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    public String id;
    public String category;
    public String media;
    public String description;
    public String title;
    public String sub_title;

    /**
     * Package-private, so code outside this package rebuilds a category from a parcel only through
     * CREATOR.
     */
    Category(Parcel in) {
        this.id = in.readString();
        this.category = in.readString();
        this.media = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.sub_title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.category);
        dest.writeString(this.media);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.sub_title);
    }
}
