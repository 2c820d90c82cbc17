/*
 * Carries a named place with its coordinates between screens and into the post composer. The
 * parcel constructor and writeToParcel handle the same six fields in the same order, strings first
 * and the two doubles last.
 */
package com.tornerio.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named place. lat and lng are numbers here, unlike the string coordinates of Wall and Media.
 */
public class Geotag implements Parcelable {

    public static final Parcelable.Creator<Geotag> CREATOR = new Parcelable.Creator<Geotag>() {
        public Geotag createFromParcel(Parcel source) {
            return new Geotag(source);
        }

        public Geotag[] newArray(int size) {
            return new Geotag[size];
        }
    };
    public String id;
    public String name;
    public String address;
    public String backdate_iso8601;
    public double lat;
    public double lng;

    public Geotag() {
    }

    Geotag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.backdate_iso8601 = in.readString();
        // The coordinates are primitive doubles, so a place whose lat and lng were never set
        // parcels and reads back as 0.0, 0.0.
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.backdate_iso8601);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }
}
