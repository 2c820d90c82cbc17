/*
 * Lets the user search for a place or fall back to the device's last known position. Search bar
 * text feeds a child LocationListFragment, while an empty query asks a Google API client for the
 * last location. That client is built in onViewCreated when Play services are available and
 * connected in onStart, and onConnected triggers the first lookup. A found position becomes the
 * list origin and is reported to the host activity through SearchLocationCallback; a missing one
 * adds an EmptyLocationFragment placeholder. A layout listener hides the add-place bar and list
 * footer while the soft keyboard appears open.
 */
package com.tornerio.app.phone.ui.location_set;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import com.tornerio.app.baselib.appcomponent.actionbar.SearchActionbar;
import com.tornerio.app.exlib.button.ActionButtonTint;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class SearchLocationFragment extends BaseListFragment implements
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	SearchActionbar searchBar;
	LocationListFragment resultsFragment;
	SearchLocationCallback callback;
	private ActionButtonTint actionButton;
	LinearLayout addPlaceLayout;
	private EmptyLocationFragment emptyFragment;

	public SearchLocationFragment() {

	}

	/**
	 * Fails fast with a descriptive ClassCastException when the host does not implement
	 * SearchLocationCallback, because onViewCreated and updateLocation use callback without null
	 * checks.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			callback = (SearchLocationCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SearchLocationCallback");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_location,
				container, false);
		final View activityRootView = view;
		// Runs after every layout pass and compares the window root's height with this view's
		// height. Both branches do nothing until onViewCreated has assigned addPlaceLayout, and
		// resultsFragment is assigned in that same method.
		view.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {

						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 100) { // if more than 100 pixels, its
												// probably a keyboard...

							if (addPlaceLayout != null) {
								addPlaceLayout.setVisibility(View.INVISIBLE);
								resultsFragment.setFooterVisible(false);
							}
						} else {

							if (addPlaceLayout != null) {
								addPlaceLayout.setVisibility(View.VISIBLE);
								resultsFragment.setFooterVisible(true);

								if (searchBar != null) {
									searchBar.clearFocus();
								}
							}
						}
					}
				});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		searchBar = (SearchActionbar) view
				.findViewById(R.id.search_location_search_bar);
		searchBar.setSearchHint(getResources().getString(
				R.string.label_set_location_search_hint));
		searchBar.setBackClickListener(backClickListener);
		searchBar.setSearchUpdateListener(searchUpdateListener);
		searchBar.hideRefreshButton();

		actionButton = (ActionButtonTint) view
				.findViewById(R.id.search_location_action_button);
		// callback was set in onAttach, which runs before this, so the host's listener is already
		// available.
		actionButton.setClickListener(callback.getActionClickListener());
		addPlaceLayout = (LinearLayout) view.findViewById(R.id.add_place_layout);

		// Place a Fragment for the results list
		resultsFragment = new LocationListFragment();
		Bundle args = new Bundle();
		resultsFragment.setArguments(args);

		// Tagged "search"; the empty-state placeholder later goes into the same container under
		// "empty".
		getChildFragmentManager().beginTransaction().add(R.id.search_location_container,
				resultsFragment, "search").commit();
		// Without Play services no client is built, so onStart, onDestroyView and updateLocation
		// all skip their location work.
		if (checkPlayServices()) {
			// Building the GoogleApi client
			buildGoogleApiClient();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Connecting leads to onConnected and so to the first location lookup.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	public void onDestroyView() {
		// Paired with connect in onStart, but the connection is dropped when the view is destroyed
		// rather than in onStop.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		searchBar.setVisibility(View.VISIBLE);
		searchBar.clearFocus();
		// Rechecks on every resume so a recoverable-error dialog can appear again; the return
		// value is ignored, so no client is built here.
		checkPlayServices();
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().finish();
		}
	};

	SearchView.OnQueryTextListener searchUpdateListener = new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {

			Log.i("SearchLocationFragment", "onQueryTextSubmit :" + query);

			if (searchBar != null) {
				// Searches with the bar's current query rather than the submitted string.
				resultsFragment.search(String.valueOf(searchBar.getQuery()));
				return true;
			}

			return false;
		}

		@Override
		public boolean onQueryTextChange(String query) {

			Log.i("SearchLocationFragment", "onQueryTextChange :" + query);

			if (searchBar != null) {
				// An emptied box switches back to the current position; any other text runs a text
				// search.
				if (query.length() == 0) {
					updateLocation();
				} else if (query.length() >= 1) {
					resultsFragment.search(String.valueOf(searchBar.getQuery()));
				}
				return true;
			}
			return false;
		}
	};

	public CharSequence getQuery() {
		return searchBar.getQuery();
	}

	private Location location;
	private double lat;
	private double lng;

	private GoogleApiClient mGoogleApiClient;

	/**
	 * Returns silently until the client is connected; onConnected calls it again once connected,
	 * and an emptied search box calls it afterwards.
	 */
	public void updateLocation() {

		if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
			return;
		}
		// getLastLocation can return null when no fix is cached, which leads to the placeholder
		// branch.
		location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

		if (location != null) {

			lat = location.getLatitude();
			lng = location.getLongitude();

			resultsFragment.setOrigin(lat, lng);
			resultsFragment.search(null);

			// Restores the add-place bar, reports the coordinates to the host and hides the
			// placeholder if it is showing.
			addPlaceLayout.setVisibility(View.VISIBLE);
			callback.onLocationSelected(lat, lng);
			if (emptyFragment != null && emptyFragment.isVisible()) {
				getChildFragmentManager().beginTransaction().hide(emptyFragment).commit();
			}

		} else {

			// The placeholder is added once per fragment instance; later misses show only the
			// toast, and the add-place bar is hidden only on that first add.
			if (emptyFragment == null) {
				emptyFragment = new EmptyLocationFragment();

				getChildFragmentManager().beginTransaction()
						.add(R.id.search_location_container, emptyFragment, "empty")
						.commit();
				addPlaceLayout.setVisibility(View.INVISIBLE);

			}

			Toast.makeText(getContext(),
					getResources().getString(R.string.label_set_location_empty_toast),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Returns true only when Play services report SUCCESS; otherwise it shows the system error
	 * dialog for fixable errors or a toast for unsupported devices.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getContext());
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
						1000).show();
			} else {
				Toast.makeText(getContext(), "This device is not supported.",
						Toast.LENGTH_LONG).show();

			}
			return false;
		}
		return true;
	}

	/**
	 * Creating google api client object
	 * */
	protected synchronized void buildGoogleApiClient() {
		// Registers this fragment for both connection callbacks and adds only the location API;
		// connecting is left to onStart.
		mGoogleApiClient = new GoogleApiClient.Builder(getContext())
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API).build();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Only logs the error code; the client stays disconnected, so updateLocation keeps
		// returning early.
		Log.i("SearchLocationFragment",
				"Connection failed: ConnectionResult.getErrorCode() = "
						+ result.getErrorCode());

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Once connected with google api, get the location
		updateLocation();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once; the following onConnected repeats the location lookup.
		mGoogleApiClient.connect();
	}
}
