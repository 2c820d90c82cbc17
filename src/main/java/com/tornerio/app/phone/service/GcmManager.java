package com.tornerio.app.phone.service;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.core.util.AppPreferences;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

/**
 * Static holder for the GCM client, the current token and the context. init must run before
 * syncRegistration.
 */
public class GcmManager {
    private static final String TAG = GcmManager.class.getSimpleName();

    static GoogleCloudMessaging gcmClient = null;
    public static String registrationId = null;  // GCM registered token

    static Context appContext = null;

    public static void init(Activity activity) {

        // The activity itself is kept as appContext, and the tasks use it later.
        appContext = activity;

        // Check device for Play Services APK. If check succeeds, proceed with
        //  GCM registration.
        if (checkPlayServices(activity)) {
            gcmClient = GoogleCloudMessaging.getInstance(activity);
            // Registers only when no token is held in memory yet, so repeated init calls in one
            // process don't re-register.
            if (TextUtils.isEmpty(registrationId)) {
                registerInBackground();
            }
        }
    }

    /**
     * Shows the Google Play Services error dialog when the problem can be
     * resolved by the user; returns false only in that case.
     */
    private static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Only user-recoverable errors return false. Non-recoverable failures still return true,
        // so registration is attempted anyway.
        if (resultCode != ConnectionResult.SUCCESS
                && GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            // resultCode is also used as the dialog's request code.
            GooglePlayServicesUtil.getErrorDialog(resultCode, activity, resultCode)
                    .show();
            return false;
        }
        return true;
    }

    // Obtains a GCM registration id in background
    private static void registerInBackground() {
        GcmRegisterTask task = new GcmRegisterTask();
        task.execute(null, null, null);
    }

    // sends the registration id to the app server if it is not synced yet
    public static void syncRegistration() {
        String syncedToken = AppPreferences.getGcmRegToken(appContext);

        // Counts as synced only if the stored token matches the in-memory one and the registered
        // flag is set. A changed token triggers a new sync.
        boolean synced = syncedToken != null && syncedToken.equals(registrationId) &&
                AppPreferences.isGcmRegistered(appContext);

        if (!synced && !TextUtils.isEmpty(registrationId)) {
            ServerSyncTask task = new ServerSyncTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, registrationId);
        }
    }

    // unregisters the stored token from the app server
    public static void unregister(Context context, GcmCallback listener) {
        String token = AppPreferences.getGcmRegToken(context);
        // With no stored token, no task runs: there is nothing to unregister, so it succeeds.
        if (!TextUtils.isEmpty(token)) {
            UnregisterTask task = new UnregisterTask(context, listener);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, token);
        } else {
            listener.onSuccess();
        }
    }
}
