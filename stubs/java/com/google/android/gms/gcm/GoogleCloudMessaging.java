package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's GoogleCloudMessaging (not the real SDK): register makes the
 * registration token on the device (one per package and sender list, kept while the process
 * lives); messages reach the app as plain RECEIVE broadcasts.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final Map<String, String> tokens = new HashMap<>();

    private final String packageName;

    private GoogleCloudMessaging(String packageName) {
        this.packageName = packageName;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getPackageName());
    }

    public String register(String... senderIds) throws IOException {
        String key = packageName + " " + Arrays.toString(senderIds);
        synchronized (tokens) {
            String token = tokens.get(key);
            if (token == null) {
                token = "gcm-" + UUID.randomUUID();
                tokens.put(key, token);
            }
            return token;
        }
    }

    /** The intent's "message_type" extra, or MESSAGE_TYPE_MESSAGE when it has none. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
