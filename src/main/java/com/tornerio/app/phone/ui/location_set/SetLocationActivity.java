/*
 * Drives the location-picking steps through the fragment back stack. To move forward, the code
 * commits an empty transaction with addToBackStack; backStackListener then adds or shows the
 * fragment for the new depth, hides the one above it, and calls showStep to set up the action bar
 * and pass the shared coordinates and names into that fragment. Back pops one entry, or finishes
 * the activity at depth 0. Child fragments report through the implemented callbacks, and the media
 * ids and locations from the starting intent are handed out unchanged.
 */
package com.tornerio.app.phone.ui.location_set;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Hosts a four-step flow: search (0), set location (1), set detail (2) and move marker (3). The
 * step index is the value of getSupportFragmentManager().getBackStackEntryCount(). Coordinates and names are kept here
 * so they survive moving between steps.
 */
public class SetLocationActivity extends FrameActivity implements EmptyLocationCallback, SearchLocationCallback, EmptyStateListener, LocationResultsView {
    /**
     * Hidden on the search step and shown, with a step-specific title and next action, on every
     * later step.
     */
    LabelActionBar actionBar;

    SearchLocationFragment searchFragment;
    /**
     * Each step fragment is created by backStackListener the first time its depth is reached, and
     * after recreation it is found again by its tag.
     */
    SetLocationFragment locationFragment;
    SetDetailLocationFragment detailFragment;
    ChangeLocationMarkerFragment markerFragment;

    /**
     * Shared point for the flow. It is set by onLocationSelected, the setters, step 1 and the
     * marker step's Done action, and read by the detail and marker steps.
     */
    double latitude, longitude;

    private String locationName, locationAddress;
    /**
     * Taken from the detail fragment when Done is pressed on step 2 and passed to SaveGeotagTask.
     */
    Geotag selectedGeotag;
    String savedGeotagId;
    private List<String> mediaIds;
    private List<LatLng> mediaLocations;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are returned as-is by getNames and getLatLngs; they are null if the intent
        // lacks the extra.
        mediaIds = getIntent().getStringArrayListExtra("mediaID");
        mediaLocations = getIntent().getParcelableArrayListExtra("mediaLocation");
        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_newwall_title));
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        actionBar.setActionbarPreviousActionClickListener(backClickListener);
        actionBar.setColors(getResources().getColor(R.color.actionbar_enable), getResources().getColor(R.color.actionbar_disable));

        // The search fragment comes from createFragment. No back-stack change happens for the
        // first screen, so the current step is applied here directly.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            searchFragment = (SearchLocationFragment) fragment;
            locationFragment = (SetLocationFragment) fm.findFragmentByTag("setLocationFragment");
            detailFragment = (SetDetailLocationFragment) fm.findFragmentByTag("setDetailLocationFragment");
            markerFragment = (ChangeLocationMarkerFragment) fm.findFragmentByTag("changeLocationMarkerFragment");
            // Only these four values come back from the bundle; the media lists are read from the
            // intent again above.
            latitude = savedInstanceState.getDouble("latitude");
            longitude = savedInstanceState.getDouble("longitude");
            locationName = savedInstanceState.getString("locationName");
            locationAddress = savedInstanceState.getString("locationAddress");
        }
        showStep(getSupportFragmentManager().getBackStackEntryCount());
        // From here on, every push or pop runs backStackListener, which swaps fragments and then
        // calls showStep.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Each case adds or shows the fragment for the new depth and hides only the fragment of the
     * step above it. Going forward therefore leaves the earlier fragment attached beneath, and
     * going back hides the one that was left.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                    R.anim.slide_in_right, R.anim.slide_out_right);

            // The depth is the step index; for example, onRetry pushing from step 2 gives 3, the
            // marker step.
            int currentStep = getSupportFragmentManager().getBackStackEntryCount();

            switch (currentStep) {
                case 0:
                    // SearchLocationFragment
                    if (locationFragment != null && locationFragment.isVisible()) {
                        ft.hide(locationFragment);
                    }
                    break;
                case 1:
                    // SetLocationFragment
                    if (locationFragment == null) {
                        locationFragment = new SetLocationFragment();
                        // These tags match the findFragmentByTag lookups in onCreate.
                        ft.add(R.id.id_container, locationFragment, "setLocationFragment");
                    } else {
                        ft.show(locationFragment);
                    }

                    if (detailFragment != null && detailFragment.isVisible()) {
                        ft.hide(detailFragment);
                    }
                    break;
                case 2:
                    // SetDetailLocationFragment
                    if (detailFragment == null) {
                        detailFragment = new SetDetailLocationFragment();
                        ft.add(R.id.id_container, detailFragment, "setDetailLocationFragment");
                    } else {
                        ft.show(detailFragment);
                    }

                    if(markerFragment != null) {
                        ft.hide(markerFragment);
                    }
                    break;
                case 3:
                    // ChangeLocationMarkerFragment
                    if (markerFragment == null) {
                        markerFragment = new ChangeLocationMarkerFragment();
                        ft.add(R.id.id_container, markerFragment, "changeLocationMarkerFragment");
                    } else {
                        ft.show(markerFragment);
                    }
                    break;
            }

            ft.commit();
            // showStep runs right after commit, which may not have run the transaction yet. On a
            // first show, fragment calls made there can therefore come before the fragment's view
            // exists.
            showStep(currentStep);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("latitude", latitude);
        outState.putDouble("longitude", longitude);
        outState.putString("locationName", locationName);
        outState.putString("locationAddress", locationAddress);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_cactbar;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    protected Fragment createFragment() {
        searchFragment = new SearchLocationFragment();
        return searchFragment;
    }

    @Override
    public void onBackPressed() {
        // At depth 0, back leaves the flow; at any other depth it pops one entry and the listener
        // shows the previous step.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            overridePendingTransition((R.anim.slide_in_right), (R.anim.slide_out_right));
        } else {
            getSupportFragmentManager().beginTransaction().
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                            R.anim.slide_in_right, R.anim.slide_out_right);
            getSupportFragmentManager().popBackStack();
        }
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        if (empty) {
            actionBar.applyEnabledState();
        } else {
            actionBar.applyDisabledState();
        }
    }

    public void hideActionBarProgress() {
        actionBar.performLabelClick();
    }

    public void setLocationNames(String name, String address) {
        this.locationName = name;
        this.locationAddress = address;
    }

    @Override
    public void onRetry() {
        // The name as typed on the detail step comes back with it; showStep(2) sets it again.
        locationName = detailFragment.getDetailText();
        getSupportFragmentManager().beginTransaction().
                addToBackStack("changeLocationMarkerFragment").
                commit();
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocationNames(String.valueOf(searchFragment.getQuery()), null);

                getSupportFragmentManager().beginTransaction().
                        addToBackStack("setDetailLocationFragment").
                        commit();
            }
        };
    }

    /**
     * Sets the title, next label, next action and enabled state for the given step, and exchanges
     * coordinates and names with that step's fragment. Steps outside 0 to 3 change nothing.
     */
    public void showStep(int step) {
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right,
                        R.anim.slide_in_right, R.anim.slide_out_right);

        switch (step) {
            case 0:
                // SearchLocationFragment
                setLocationNames(null, null);

                actionBar.setVisibility(View.GONE);
                break;
            case 1:
                // SetLocationFragment
                if (locationName != null) {
                    locationFragment.setLocationName(locationName);
                }
                hideKeyboard();
                actionBar.setActionbarTitleLabel(getString(R.string.label_set_location_title));
                actionBar.setActionbarNextLabel(R.string.label_global_next);
                actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Next pushes one entry, so step 1 becomes step 2.
                        getSupportFragmentManager().beginTransaction().
                                addToBackStack("setDetailLocationFragment").
                                commit();
                    }
                });

                if (locationFragment.isNextEnabled()) {
                    actionBar.applyEnabledState();
                } else {
                    actionBar.applyDisabledState();
                }

                actionBar.setVisibility(View.VISIBLE);

                // Non-zero coordinates from the fragment win; otherwise the activity's point is
                // given to it. For example, a fragment at 0, 0 with the activity at 48.1, 11.5
                // receives 48.1, 11.5. A point with either value exactly 0 counts as unset.
                if (locationFragment.getLatitude() != 0.0d &&
                        locationFragment.getLongitude() != 0.0d) {
                    latitude = locationFragment.getLatitude();
                    longitude = locationFragment.getLongitude();
                } else {
                    locationFragment.setLatitude(latitude);
                    locationFragment.setLongitude(longitude);
                }
                break;
            case 2:
                hideKeyboard();

                // SetDetailLocationFragment
                actionBar.setActionbarTitleLabel(getString(R.string.label_set_detail_location_title));
                actionBar.setActionbarNextLabel(getString(R.string.label_global_done));
                actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The geotag built on the detail step is saved off the main thread on the
                        // thread pool.
                        selectedGeotag = detailFragment.getGeotag();
                        SaveGeotagTask saveGeotagTask = new SaveGeotagTask(SetLocationActivity.this, selectedGeotag);
                        saveGeotagTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });

                if (detailFragment.isNextEnabled()) {
                    actionBar.applyEnabledState();
                } else {
                    actionBar.applyDisabledState();
                }

                actionBar.setVisibility(View.VISIBLE);

                // The point and names are passed in before the fetch-or-show choice below, so
                // whichever runs uses the current values.
                detailFragment.setLatitude(latitude);
                detailFragment.setLongitude(longitude);
                detailFragment.setLocationNames(locationName, locationAddress);

                // Details are fetched when neither text nor address is present, and for the current
                // point when the step is shown again without an address, e.g. after the marker
                // moved in step 3; only then is the fragment already added.
                if (detailFragment.getDetailText() == null && detailFragment.getDetailAddress() == null
                        || detailFragment.isAdded() && detailFragment.getDetailAddress() == null) {
                    detailFragment.fetchLocationDetails();
                } else {
                    detailFragment.showLocationDetails();
                }
                break;
            case 3:
                // ChangeLocationMarkerFragment
                actionBar.setActionbarTitleLabel(getString(R.string.set_location_detail_change_location_content_text));
                actionBar.setActionbarNextLabel(getString(R.string.label_global_done));
                // The marker step can always be confirmed, with no check on the point.
                actionBar.applyEnabledState();
                actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the camera centre recorded by the marker fragment, then pops to
                        // step 2, whose showStep passes the new point to the detail fragment.
                        latitude = markerFragment.getMarkerLocation().latitude;
                        longitude = markerFragment.getMarkerLocation().longitude;

                        onBackPressed();
                    }
                });

                // Centres the marker on the current shared point each time the step is shown.
                markerFragment.setMarkerLocation(new LatLng(latitude, longitude));
                break;
        }
    }

    @Override
    public void onLocationSelected(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onRetry2() {
        searchFragment.updateLocation();
    }

    @Override
    public List<String> getNames() {
        return mediaIds;
    }

    @Override
    public List<LatLng> getLatLngs() {
        return mediaLocations;
    }
}
