/*
 * Shows one geotag with its name, an optional backdate, a map marker and an optional address, plus
 * an action that starts navigation to it. onCreate reads the id from the "EXTRA_ID" argument and
 * starts a LoadGeotagTask. That task later stores the result in the geotag field and calls
 * showGeotag. onCreateView binds the views and also calls showGeotag, which does nothing while
 * geotag is still null. The embedded MapView is driven by the host's lifecycle, so onCreate,
 * onResume, onPause, onDestroy and onLowMemory are forwarded to it.
 */
package com.tornerio.app.phone.ui.geotag;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.util.DateFormatter;
import com.tornerio.app.exlib.actionbar.DualImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GeotagFragment extends BaseListFragment {
    final static String TAG = LogUtils.getTagName(GeotagFragment.class);

    String geotagId;
    /**
     * Set by LoadGeotagTask on the main thread; null until then, and still null if the load
     * returned nothing.
     */
    Geotag geotag;

    MapView map;
    TextView title;
    LinearLayout backdateSection;
    TextView backdate;
    LinearLayout addressSection;
    TextView address;
    DualImageActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The load starts before any view exists and runs on the shared thread pool, so it
            // does not queue behind other AsyncTasks.
            geotagId = getArguments().getString("EXTRA_ID");
            (new LoadGeotagTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_geotag, null);

        actionBar = (DualImageActionBar) root.findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionClickListener(backClickListener);
        actionBar.setActionbarNextLeftActionImageResource(null);
        actionBar.setActionbarNextRightActionClickListener(navigateClickListener);

        title = (TextView) root.findViewById(R.id.fragment_geotag_title);

        backdateSection = (LinearLayout) root.findViewById(R.id.fragment_geotag_section_backdate);
        backdate = (TextView) root.findViewById(R.id.fragment_geotag_backdate);

        map = (MapView) root.findViewById(R.id.fragment_geotag_map);

        addressSection = (LinearLayout) root.findViewById(R.id.fragment_geotag_section_address);
        address = (TextView) root.findViewById(R.id.fragment_geotag_address);

        // The MapView must get onCreate with the saved state before showGeotag calls getMapAsync.
        map.onCreate(savedInstanceState);

        showGeotag();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // map is assigned only in onCreateView, so these forwards are skipped if no view was ever
        // created.
        if (map != null)
            map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (map != null)
            map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (map != null)
            map.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (map != null)
            map.onLowMemory();
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    View.OnClickListener navigateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap before the geotag has loaded does nothing.
            if (geotag == null) {
                return;
            }
            // For example, lat 35.5 and lng 139.7 give the URI google.navigation:q=35.5,139.7.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + geotag.lat + "," + geotag.lng);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            // The intent is started only when some activity resolves it, which avoids an
            // ActivityNotFoundException when no Maps app is installed.
            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(mapIntent);
            }
        }
    };

    void showGeotag() {
        if (geotag != null) {
            title.setText(geotag.name);

            // The section is shown whenever a backdate string exists, and it is hidden again below
            // if that string fails to parse.
            backdateSection.setVisibility(geotag.backdate_iso8601 != null ? View.VISIBLE : View.GONE);
            if (geotag.backdate_iso8601 != null) {
                try {
                    Date date = DateFormatter.parseDate(geotag.backdate_iso8601);
                    // The prefix string resource is used as a format pattern, and the date from
                    // formatDate fills its placeholder.
                    backdate.setText(String.format(getResources().getString(R.string.label_geotag_backdate_prefix), formatDate(date)));
                } catch (ParseException ex) {
                    backdateSection.setVisibility(View.GONE);
                }
            }

            // The callback reads the geotag field once the map is ready, adds one marker titled
            // with the name and centers the camera on it at zoom 15.
            map.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    LogUtils.logInfo(TAG, "got google map view. renderring geotag : " + geotag.name);

                    LatLng latlng = new LatLng(geotag.lat, geotag.lng);

                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    googleMap.addMarker(new MarkerOptions().position(latlng).title(geotag.name));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
                }
            });

            // A null or empty address hides the whole section instead of leaving a blank row.
            if (TextUtils.isEmpty(geotag.address)) {
                addressSection.setVisibility(View.GONE);
            } else {
                addressSection.setVisibility(View.VISIBLE);
                address.setText(geotag.address);
            }
        }
    }

    /**
     * Month and day are not zero padded, so the third month's fifth day prints as 3 and 5 rather
     * than 03 and 05.
     */
    String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(date);
    }
}
