/*
 * Forwards each incoming Cloud Messaging broadcast to GoogleGCMService under a wake lock, which
 * stays held until that service calls completeWakefulIntent with the same intent.
 */
package com.tornerio.app.phone.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.tornerio.app.phone.util.LogUtils;

// Google Cloud Messaging | BroadcastReceiver
public class DIITUGCMBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String TAG = DIITUGCMBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logInfo(TAG, "Broadcase from GCM received");
        ComponentName comp = new ComponentName(context.getPackageName(), GoogleGCMService.class.getName());

        // Reusing the received intent with only its component replaced keeps the message extras
        // the service parses.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
