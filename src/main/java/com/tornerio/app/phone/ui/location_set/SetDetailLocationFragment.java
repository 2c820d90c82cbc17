/*
 * Holds a place's name, address and coordinates in fields that the host can set before or after
 * the views exist; showLocationDetails copies them into the two edit fields once those exist.
 * Edits flow back through text watchers, and name changes, refreshes and each resume report
 * isNextEnabled to the host through notifyHost. fetchLocationDetails reverse-geocodes the stored
 * coordinates to fill the address, and the name if empty, and getGeotag packs the current values
 * for the host.
 */
package com.tornerio.app.phone.ui.location_set;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.phone.R;

import java.util.List;

/**
 * Step 2 of SetLocationActivity: the new place's name and address at the chosen point. Without a
 * name or address the point is looked up with Geocoder. "Change location" asks the host
 * (EmptyStateListener.onRetry) for the marker step; Done (the host's) is enabled once a name is set.
 */
public class SetDetailLocationFragment extends Fragment {
    private EditText nameEdit;
    private EditText addressEdit;
    private String detailText;
    private String detailAddress;
    private double latitude, longitude;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_detail_location, container, false);
        nameEdit = (EditText) view.findViewById(R.id.set_detail_location_name);
        addressEdit = (EditText) view.findViewById(R.id.set_detail_location_address);
        TextView changeLocation = (TextView) view.findViewById(R.id.set_detail_location_change);
        changeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EmptyStateListener) getActivity()).onRetry();
            }
        });
        // The fields are filled before the watchers are attached, so these initial values do not
        // go through them; later setText calls from showLocationDetails do pass through the
        // watchers and store the same text back.
        showLocationDetails();
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                detailText = s.toString();
                notifyHost();
            }
        });
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The address does not gate Done, so unlike the name it does not notify the host.
                detailAddress = s.toString();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyHost();
    }

    public Geotag getGeotag() {
        Geotag geotag = new Geotag();
        geotag.name = detailText;
        geotag.address = detailAddress;
        geotag.lat = latitude;
        geotag.lng = longitude;
        return geotag;
    }

    /**
     * Null and empty names both count as unset; a name of only spaces counts as set, because
     * TextUtils.isEmpty only checks length.
     */
    public boolean isNextEnabled() {
        return !TextUtils.isEmpty(detailText);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Only stores the values; the fields and the host's Done change on the next
     * showLocationDetails or resume.
     */
    public void setLocationNames(String name, String address) {
        detailText = name;
        detailAddress = address;
    }

    public String getDetailText() {
        return detailText;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * Reverse lookup of the point off the main thread; the first address found fills the address
     * (and the name when none is set).
     */
    public void fetchLocationDetails() {
        new AsyncTask<Void, Void, Address>() {
            @Override
            protected Address doInBackground(Void... params) {
                try {
                    // At most one result is requested; a null or empty list and any exception,
                    // such as an unavailable geocoding service, all end as null.
                    List<Address> addresses = new Geocoder(getContext()).getFromLocation(latitude, longitude, 1);
                    return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Address address) {
                if (address != null) {
                    // An index of -1 means there are no address lines, so the locality is used
                    // instead; the address is replaced even if the user typed one.
                    detailAddress = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getLocality();
                    if (TextUtils.isEmpty(detailText)) detailText = address.getFeatureName();
                }
                // Runs with or without a result, so the fields show the current values and the
                // host's Done is refreshed either way.
                showLocationDetails();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void showLocationDetails() {
        if (nameEdit != null) {
            nameEdit.setText(detailText);
            addressEdit.setText(detailAddress);
        }
        notifyHost();
    }

    // The host's Done follows the name: EmptyStateListener.setEmptyVisible(true) enables it.
    private void notifyHost() {
        // Nothing is sent while the fragment is not resumed; onResume then sends the current
        // state, so changes made in the meantime still reach the host.
        if (isResumed() && getActivity() instanceof EmptyStateListener) {
            ((EmptyStateListener) getActivity()).setEmptyVisible(isNextEnabled());
        }
    }
}
