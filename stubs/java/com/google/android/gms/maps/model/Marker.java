package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (not the real SDK): a marker placed on a GoogleMap.
 */
public final class Marker {

    private final LatLng position;
    private final String title;

    /** Stand-in only (the real one is made from the map's internals). */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
