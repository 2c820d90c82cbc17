/*
 * Sends the registration token to the app server off the UI thread. When the server returns a true
 * "result", it records in AppPreferences that this token is registered, which is what
 * GcmManager.syncRegistration checks before skipping a resend.
 */
package com.tornerio.app.phone.service;

import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;

final class ServerSyncTask extends AsyncTask<String, Integer, Bundle> {

    protected Bundle sendRegistrationId(String... params) {
        ApiClient apiClient = new ApiClient(GcmManager.appContext);
        return apiClient.registerDevice(params[0]);
    }

    protected void handleSyncResult(Bundle result) {
        // only when success, save flags to local
        if (result != null && result.containsKey("result")
                && result.getBoolean("result", false)) {
            AppPreferences.setGcmRegistered(GcmManager.appContext, true);
            // Stores the current GcmManager.registrationId rather than the sent params[0]. A
            // failure stores nothing, so the next syncRegistration call sends again.
            AppPreferences.setGcmRegToken(GcmManager.appContext, GcmManager.registrationId);
        }
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return sendRegistrationId(params);
    }

    // run on UI Thread
    @Override
    protected void onPostExecute(Bundle result) {
        handleSyncResult(result);
    }
}
