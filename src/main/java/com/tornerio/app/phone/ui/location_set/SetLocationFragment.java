/*
 * Shows a MapView whose centre is the chosen point. The camera listener copies the centre into
 * latitude and longitude each time the map moves, and setters that change the point move the
 * camera there at zoom 15. The fragment forwards its own create, resume, pause and destroy calls
 * to the map, and reports isNextEnabled to the host on resume and after each move.
 */
package com.tornerio.app.phone.ui.location_set;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.phone.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Step 1 of SetLocationActivity: a map centred on the host's point, with the new place's name
 * above it. Moving the map sets the point (the centre), and Next is enabled once a point is set.
 * The host's media locations (LocationResultsView.getLatLngs, may be null) show as markers.
 */
public class SetLocationFragment extends Fragment {
    private MapView mapView;
    private GoogleMap googleMap;
    private TextView nameView;
    private String locationName;
    private double latitude, longitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_location, container, false);
        nameView = (TextView) view.findViewById(R.id.set_location_name);
        nameView.setText(locationName);

        mapView = (MapView) view.findViewById(R.id.set_location_map);
        mapView.onCreate(savedInstanceState);
        MapsInitializer.initialize(getActivity().getApplicationContext());
        // The map is taken synchronously here, so the markers, the first camera move and the
        // listener are all set up again on each view creation.
        googleMap = mapView.getMap();
        if (getActivity() instanceof LocationResultsView) {
            List<LatLng> latLngs = ((LocationResultsView) getActivity()).getLatLngs();
            if (latLngs != null) {
                for (LatLng latLng : latLngs) {
                    googleMap.addMarker(new MarkerOptions().position(latLng));
                }
            }
        }
        // Moves only when a point is already set; otherwise the map keeps its default view until
        // coordinates arrive.
        moveCamera();
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                notifyHost();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        notifyHost();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView exists only once onCreateView has run, hence the null check.
        if (mapView != null) mapView.onDestroy();
    }

    public void setLocationName(String name) {
        locationName = name;
        if (nameView != null) nameView.setText(name);
    }

    /**
     * A point of (0, 0) counts as not set, as the host treats it.
     */
    public boolean isNextEnabled() {
        // For example, (0, 0) disables Next, while (0, 12.5) or (48.1, 0) enables it.
        return latitude != 0.0d || longitude != 0.0d;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        // Each setter moves the camera on its own, so setting latitude and then longitude first
        // moves to (new latitude, old longitude) and only then to the full point.
        moveCamera();
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        moveCamera();
    }

    private void moveCamera() {
        if (googleMap != null && isNextEnabled()) {
            // The camera listener fires after this move too, so the stored point is re-read from
            // the map's centre.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15.0F));
        }
        notifyHost();
    }

    // The host's Next follows the point: EmptyStateListener.setEmptyVisible(true) enables it.
    private void notifyHost() {
        if (isResumed() && getActivity() instanceof EmptyStateListener) {
            ((EmptyStateListener) getActivity()).setEmptyVisible(isNextEnabled());
        }
    }
}
