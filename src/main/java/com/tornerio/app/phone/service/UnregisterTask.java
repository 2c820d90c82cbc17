/*
 * Asks the app server to drop a device token off the UI thread. Back on the UI thread, it clears
 * the local registered flag on success and reports success or failure to the GcmCallback, if one
 * was given.
 */
package com.tornerio.app.phone.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;

final class UnregisterTask extends AsyncTask<String, Integer, Bundle> {

    final Context context;
    final GcmCallback listener;

    UnregisterTask(Context context, GcmCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    Bundle sendUnregister(String... params) {
        ApiClient client = new ApiClient(context);
        return client.unregisterDevice(params[0]);
    }

    /**
     * Success needs a non-null bundle whose "result" is true, so a null bundle counts as failure.
     */
    void handleUnregisterResult(Bundle result) {
        if (result != null && result.containsKey("result")
                && result.getBoolean("result", false)) {

            // Only the flag is cleared and the stored token is kept, so
            // GcmManager.syncRegistration treats the device as unsynced and sends the token again.
            AppPreferences.setGcmRegistered(context, false);
            if (listener != null)
                listener.onSuccess();
        } else {
            if (listener != null)
                listener.onFailure();
        }
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return sendUnregister(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        handleUnregisterResult(result);
    }
}
