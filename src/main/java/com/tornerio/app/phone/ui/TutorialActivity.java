/*
 * Extends the library tutorial screen with crash reporting and with analytics events for showing
 * the tutorial and swiping through it. When the tutorial ends, it records the tutorial as seen and
 * opens the account screen or the main tabs, depending on whether the session is valid.
 */
package com.tornerio.app.phone.ui;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.core.util.SessionManager;
import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.util.LogUtils;

public class TutorialActivity extends com.tornerio.app.exlib.tutorialv2.TutorialActivity {

    private static final String TAG = LogUtils.getTagName(TutorialActivity.class);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (FeatureFlags.REPORTING_ENABLED) {
            Fabric.with(this, new Crashlytics());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.logEvent("tutorial_app", true);
    }

    @Override
    public void resetPageViews() {
        Analytics.logEvent("tutorial_post_swipe", true);
    }

    @Override
    public void onTutorialFinished() {
        // Saves the fixed tutorial version before navigating, so it is recorded whichever screen
        // follows.
        AppPreferences.setTutorialVersion(this, 201512);

        if (!SessionManager.isSessionValid(this)) {
            startActivity(new Intent(this, UserAccountActivity.class));

        } else {
            startActivity(new Intent(this, TabsActivity.class));
        }
        this.finish();

        // Applied right after finish so the switch fades instead of using the default animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
