package com.tornerio.app.core.request;

import android.content.Context;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.request.groups.GeotagApiRequest;
import com.tornerio.app.core.util.ApiLog;
import com.tornerio.app.core.util.TornerioLog;

import retrofit.RetrofitError;

/**
 * Saves places, over the same transport as ApiClient. saveGeotag blocks, so call it off the main
 * thread.
 */
public class GeotagRequest {
    private static final String TAG = TornerioLog.tagOf(GeotagRequest.class);

    final GeotagApiRequest api;

    public GeotagRequest(Context context) {
        api = ApiClient.buildRestAdapter(context).create(GeotagApiRequest.class);
    }

    /**
     * Answers the saved place's new id, or "" when saving failed.
     */
    public String saveGeotag(Geotag geotag) {
        ApiLog.logApiCall(TAG, "POST /geotag");
        try {
            String id = ApiClient.resultOf(api.postGeotag(geotag.name, geotag.lat, geotag.lng, geotag.address));
            return id == null ? "" : id;
        } catch (RetrofitError e) {
            TornerioLog.warn(TAG, "request failed: " + ApiClient.errorCode(e) + " " + e.getMessage());
            return "";
        }
    }
}
