package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (not the real SDK).
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
