/*
 * Handles Cloud Messaging intents handed over by DIITUGCMBroadcastReceiver on the IntentService
 * worker thread. Send errors and deleted-message notices are only logged. A data message has its
 * "gcm" extra parsed as JSON and, if that yields a non-empty "alert", is shown as a notification
 * that opens TabsActivity. Once the message is handled, the receiver's wake lock is released.
 */
package com.tornerio.app.phone.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.service.base.BaseIntentService;
import com.tornerio.app.phone.ui.TabsActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGCMService extends BaseIntentService {
    private static final String TAG = GoogleGCMService.class.getSimpleName();

    /**
     * The no-argument constructor lets the system create the service from the manifest, and the
     * name labels its worker thread.
     */
    public GoogleGCMService() {
        super("GoogleGCMService");
    }

    public GoogleGCMService(String name) {
        super(name);
    }

    // Google Cloud Messaging | IntentService
    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The intent must be the one received in the BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if ("send_error".equals(messageType)) {
            Log.i(TAG, " GCM ERROR : " + intent.getExtras().toString());

        } else if ("deleted_messages".equals(messageType)) {
            Log.i(TAG, " GCM DELETE : " + intent.getExtras().toString());

        } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Log.i(TAG, " GCM MESSAGE : " + extras.toString());
            Log.i(TAG, " receive success message : "+extras.getString("gcm"));
            String msgData = intent.getExtras().getString("gcm");
            int badgeCount = 0;


            if (!TextUtils.isEmpty(msgData)) {

                String msg = "";
                JSONObject json = null;
                try {
                    // For {"alert":"Hi","badge":3} this yields text Hi with number 3. A missing
                    // alert throws before the badge is read, leaving msg empty so nothing is
                    // shown. An alert without a badge keeps the text with badge 0.
                    json = new JSONObject(msgData);
                    msg = json.getString("alert");
                    badgeCount = json.getInt("badge");
                } catch (JSONException e) {
                    Log.w(TAG, "parsing received package error : " + e.getMessage());
                }

                if (!msg.isEmpty()) {

                    showNotification(this,msg, badgeCount);

                }
            }
        }

        // Sits after the whole if chain so every message type, including unrecognised ones,
        // releases the wake lock taken by startWakefulService.
        DIITUGCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    public void showNotification(Context context, String msg, int badgeCount) {
        long when = System.currentTimeMillis();
        Bitmap largeIcon = BitmapFactory.decodeResource(
                context.getResources(), R.drawable.all_notification_large_128dp);

        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 and flags 0 give every notification the same pending intent, which opens
        // TabsActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, TabsActivity.class), 0);

        // builds the notification from the pushed message and badge count
        Notification notification = new NotificationCompat.Builder(context).setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg).setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL).setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.all_notification_small_48dp)
                .setTicker(msg).setNumber(badgeCount).setAutoCancel(true).setWhen(when).build();
        // With the fixed id 0, each new message replaces the previous notification instead of
        // adding another.
        mNM.notify(0, notification);
    }
}
