package com.tornerio.app.phone.ui.location_set;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Full-screen map used to move the location marker. markerLocation is read back by
 * SetLocationActivity when the user taps done.
 */
public class ChangeLocationMarkerFragment extends BaseListFragment {
    private MapView mapView;
    LatLng markerLocation;
    private com.google.android.gms.maps.c_2 googleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_location_marker, container, false);

        mapView = (MapView) view.findViewById(R.id.change_location_marker_map);
        mapView.a(savedInstanceState);
        mapView.a();

        try {
            // A failure here is only printed, and map setup continues.
            com.google.android.gms.maps.g.a(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        googleMap = mapView.getMap();
        // markerLocation is overwritten from every camera position the map reports. The value read
        // back therefore follows the latest camera, not only setMarkerLocation.
        googleMap.a(new com.google.android.gms.maps.d_2() {
            @Override
            public void a(CameraPosition cameraPosition) {
                markerLocation = cameraPosition.a;
            }
        });

        updateMarker();
        return view;
    }

    public void updateMarker() {
        // Before onCreateView there is no map, so the location is only stored. The updateMarker
        // call in onCreateView applies it later.
        if (googleMap != null) {
            // The map is cleared first so that only one marker remains after each update.
            googleMap.a();

            MarkerOptions markerOptions = new MarkerOptions()
                    .a(markerLocation);

            googleMap.a(markerOptions);

            CameraPosition cameraPosition = new com.google.android.gms.maps.model.c_2()
                    .a(markerLocation)
                    .a(15.0F)
                    .a();

            googleMap.a(com.google.android.gms.maps.b_2.a(cameraPosition));
        }
    }

    public void setMarkerLocation(LatLng location) {
        this.markerLocation = location;
        updateMarker();
    }

    public LatLng getMarkerLocation() {
        return markerLocation;
    }

    /**
     * The mapView lifecycle calls assume onCreateView has already assigned mapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.a();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.c();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.d();
    }
}
