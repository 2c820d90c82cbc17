/*
 * Shows the activity_welcome layout, after starting crash reporting when the reporting flag is on.
 * The session check then decides whether the welcome screen stays or the account screen takes
 * over.
 */
package com.tornerio.app.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import com.tornerio.app.core.util.SessionManager;
import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

/**
 * Shows the welcome screen and sends users without a valid session to {@link UserAccountActivity}.
 */
public class WelcomeActivity extends Activity{
	
    @SuppressWarnings("unused")
	private static final String TAG = LogUtils.getTagName(WelcomeActivity.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (FeatureFlags.REPORTING_ENABLED){
	        Fabric.with(this, new Crashlytics());
        }
        setContentView(R.layout.activity_welcome);
        // The layout is set before this check, so it is inflated even when the activity finishes
        // at once.
        if (! SessionManager.isSessionValid(this)) {
        	startActivity(new Intent(this, UserAccountActivity.class));
        	finish();
        }

    }

}
