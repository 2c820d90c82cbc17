/*
 * Registers the device with Cloud Messaging on a background thread and stores the token in
 * GcmManager.registrationId, where GcmManager.syncRegistration later reads it.
 */
package com.tornerio.app.phone.service;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class GcmRegisterTask extends AsyncTask<Void, Integer, String> {

    protected String register(Void... params) {
        String msg = null;
        try {
            // Creates the client if GcmManager.init did not, using the appContext that init
            // stored.
            if (GcmManager.gcmClient == null) {
                GcmManager.gcmClient = GoogleCloudMessaging
                        .getInstance(GcmManager.appContext);
            }

            GcmManager.registrationId = GcmManager.gcmClient.register(GcmConfig.senderId);
        } catch (IOException ex) {
            msg = ex.getLocalizedMessage();
        }
        // Null on success, otherwise the exception message, which onPostExecute hands to
        // reportError.
        return msg;
    }

    protected void reportError(String msg) {
        // errors are ignored
    }

    @Override
    protected String doInBackground(Void... params) {
        return register(params);
    }

    // run on UI Thread
    @Override
    protected void onPostExecute(String msg) {

        reportError(msg);
    }
}
