/*
 * Common IntentService base whose empty onHandleIntent ignores every intent unless a subclass,
 * such as GoogleGCMService, overrides it.
 */
package com.tornerio.app.phone.service.base;

import android.app.IntentService;
import android.content.Intent;

public class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
