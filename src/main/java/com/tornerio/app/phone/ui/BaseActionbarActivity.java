package com.tornerio.app.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.core.util.SessionManager;
import com.tornerio.app.exlib.actionbar.CustomizedActionbar;
import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.service.GcmManager;
import com.tornerio.app.phone.util.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActionbarActivity extends AppCompatActivity {

    private static final String TAG = BaseActionbarActivity.class.getSimpleName();

    private Handler handler;

    // The toolbar for actionbar in activities except for actionbar in UserAccountActivity
    // which is BackImageActionBar
    private Toolbar toolbar;
    private CustomizedActionbar customActionbar;
    public String screenName = null;
    protected Map<String, String> screenParams = new HashMap<>();

    // show Flag for Actionbar/Toolbar
    private boolean showToolbar = true;
    private boolean showActionbar = true;

    private ArrayList<View> hiddenViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.initFlurry(this);
        Analytics.initTracker(this);

        if (FeatureFlags.REPORTING_ENABLED) {
            Fabric.with(this, new Crashlytics());
        }

        LocationUtils.requestLocationIfStale(getApplicationContext());

        handler = new Handler();

        // Redirects are checked only on a fresh start, not after recreation. An outdated tutorial
        // version takes priority over a missing session. finish() does not return early, so the
        // GCM setup and up-navigation below still run.
        if (savedInstanceState == null) {
            if (201512 > AppPreferences.getTutorialVersion(this)) {
                startActivity(new Intent(this, TutorialActivity.class));
                finish();
            } else if (!SessionManager.isSessionValid(this)) {
                // Start account activity for users not logged in
                startActivity(new Intent(this, UserAccountActivity.class));
                finish();
            } else {
                if (FeatureFlags.REPORTING_ENABLED) {
                    Crashlytics.setUserIdentifier(AppPreferences.getUserId(getBaseContext()));
                    Crashlytics.setUserName(AppPreferences.getUserName(getBaseContext()));
                }
                if (Analytics.ENABLED) Analytics.trackSignIn(AppPreferences.getUserId(getBaseContext()));
            }

            // Init and sync registration
            if (!AppPreferences.isGcmRegistered(this)) {
                GcmManager.init(this);
                if (SessionManager.isSessionValid(this)) {
                    GcmManager.syncRegistration();
                }
            }
        }
        // enable UP Navigation
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * override setContentView to look up the Toolbar and the CustomizedActionbar
     * if they are present in the layout
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // look up the Toolbar and the CustomizedActionbar after setContentView
        getToolbar();
        getCustomActionbar();
    }

    /**
     * screenName is logged and tracked on every start, and may still be null. screenParams is then
     * cleared, so params set for one start are not sent again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Analytics.logEventWithParams(screenName, screenParams, true);
        Analytics.trackScreen(screenName);
        screenParams.clear();

    }

    /**
     * get the CustomizedActionbar
     */
    protected CustomizedActionbar getCustomActionbar() {
        // Only a found view is cached. A layout without this id is searched again on every call.
        if (customActionbar == null) {
            customActionbar = (CustomizedActionbar) findViewById(R.id.id_actionbar);
        }
        return customActionbar;
    }

    /**
     * get the Toolbar and set it as the support actionbar
     */
    protected Toolbar getToolbar() {
        // The toolbar is passed to setSupportActionBar once, when first found. A missing toolbar is looked up
        // again on the next call.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.id_toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;

    }
}
