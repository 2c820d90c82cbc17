/*
 * Fetches the geotag named by the owner's geotagId through ApiClient on a worker thread. Back on
 * the main thread, it stores the result in the owner's geotag field and calls showGeotag.
 */
package com.tornerio.app.phone.ui.geotag;

import android.os.AsyncTask;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.request.ApiClient;

class LoadGeotagTask extends AsyncTask<Void, Void, Geotag> {

    final GeotagFragment owner;

    LoadGeotagTask(GeotagFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Geotag doInBackground(Void... params) {
        return loadGeotag(params);
    }

    @Override
    protected void onPostExecute(Geotag result) {
        onGeotagLoaded(result);
    }

    protected Geotag loadGeotag(Void... params) {
        ApiClient client = new ApiClient(owner.getActivity());
        return client.getGeotag(owner.geotagId);
    }

    protected void onGeotagLoaded(Geotag geotag) {
        // A null result is stored as is, and showGeotag then leaves the screen unchanged.
        owner.geotag = geotag;
        owner.showGeotag();
    }
}
