/*
 * Fetches users near the device's best last known location on a background thread. Back on the
 * main thread, it stores them in NearbyUsersFragment and binds the fragment's list to the adapter.
 */
package com.tornerio.app.phone.ui.social;

import android.location.Location;
import android.os.AsyncTask;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.util.LocationUtils;

import java.util.List;

class LoadNearbyUsersTask extends AsyncTask<Void,Void,List<User>> {

    final NearbyUsersFragment fragment;

    LoadNearbyUsersTask(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<User> doInBackground(Void... voids) {
        // Runs off the main thread, so the blocking API call in loadUsers does not hold up the UI.
        return loadUsers(voids);
    }

    @Override
    protected void onPostExecute(List<User> data) {
       showUsers(data);
    }

    protected List<User> loadUsers(Void... voids) {
        // Null when no location is known, which selects the fallback coordinates below.
        Location location=LocationUtils.getBestLastLocation(fragment.context);
        // fixed fallback coordinates when no location is known
        return location==null?new ApiClient(fragment.context).getNearbyUsers(25.024829864501953,121.55333709716797): new ApiClient(fragment.context).getNearbyUsers(location.getLatitude(),location.getLongitude());
    }

    protected void showUsers(List<User> users) {
        // A null result leaves the previous users and adapter in place.
        if (users != null) {
            fragment.users = users;

            // The adapter reads fragment.users directly, so one adapter instance serves every
            // reload; setAdapter makes the list read the new data.
            if (fragment.adapter == null)
                fragment.adapter = new NearbyUsersAdapter(fragment);

            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
