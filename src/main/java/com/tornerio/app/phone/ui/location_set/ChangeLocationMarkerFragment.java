/*
 * Shows a map for choosing a point: the host passes a location to setMarkerLocation, and the
 * fragment draws a marker there and centres the camera on it at zoom 15. While the user pans, a
 * camera listener overwrites the stored location with the camera centre, so getMarkerLocation
 * returns where the map is pointed rather than where the marker was drawn. The activity lifecycle
 * callbacks are forwarded to the embedded MapView.
 */
package com.tornerio.app.phone.ui.location_set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class ChangeLocationMarkerFragment extends BaseListFragment {
    private MapView mapView;
    /**
     * Written by setMarkerLocation and by every camera move, and read by the host through
     * getMarkerLocation.
     */
    LatLng markerLocation;
    private GoogleMap googleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_location_marker, container, false);

        mapView = (MapView) view.findViewById(R.id.change_location_marker_map);
        mapView.onCreate(savedInstanceState);
        // The MapView is resumed at once so the map renders while this view is being created,
        // before the fragment's own onResume.
        mapView.onResume();

        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            // Initialisation failures are only printed, and the code goes on to use the map
            // anyway.
            e.printStackTrace();
        }

        googleMap = mapView.getMap();
        // The point the user picks is tracked as the camera centre, not the marker, so panning
        // changes the result even though the marker stays where it was drawn.
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                markerLocation = cameraPosition.target;
            }
        });

        // On first show the host calls setMarkerLocation before this view exists, so updateMarker
        // does nothing then; this call draws the point that was stored.
        updateMarker();
        return view;
    }

    /**
     * Removes everything from the map, adds a single marker at markerLocation and moves the camera
     * there with no animation. It does nothing until onCreateView has set googleMap.
     */
    public void updateMarker() {
        if (googleMap != null) {
            googleMap.clear();

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(markerLocation);

            googleMap.addMarker(markerOptions);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(markerLocation)
                    .zoom(15.0F)
                    .build();

            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Stores the point and redraws the map straight away if it already exists; otherwise the point
     * is drawn later in onCreateView.
     */
    public void setMarkerLocation(LatLng location) {
        this.markerLocation = location;
        updateMarker();
    }

    public LatLng getMarkerLocation() {
        return markerLocation;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
