/*
 * Sends app events to two analytics back ends through static methods: Flurry for named events, and
 * Google Analytics for screen views, sign-ins and clicks. Each method first checks its back end's
 * switch. It also drops the call when the id or name is empty, so callers need no checks of their
 * own. initTracker must run before any track method, because they all use the static tracker, and
 * only initTracker assigns it.
 */
package com.tornerio.app.phone.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.tornerio.app.phone.FeatureFlags;
import com.tornerio.app.phone.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Static wrapper around Flurry and Google Analytics. Flurry calls depend on
 * FeatureFlags.FLURRY_ENABLED, and Google Analytics calls depend on ENABLED.
 */
public class Analytics {

    /**
     * Switches only the Google Analytics half; the Flurry half uses FeatureFlags.FLURRY_ENABLED
     * instead.
     */
    public static final Boolean ENABLED = true;

    /////////////////////////////////////////////////////////////////////////
    // Flurry
    /////////////////////////////////////////////////////////////////////////
    public static void initFlurry(Context context) {
        if (FeatureFlags.FLURRY_ENABLED) {
            // configure Flurry
            FlurryAgent.init(context, context.getString(R.string.app_flurry_key));
        }
    }

    public static void logEvent(String eventId, boolean timed) {
        if (FeatureFlags.FLURRY_ENABLED && !TextUtils.isEmpty(eventId)) {
            FlurryAgent.logEvent(eventId, timed);
        }
    }

    public static void logEventWithParams(String eventId, Map<String, String> params, boolean timed) {
        if (FeatureFlags.FLURRY_ENABLED && !TextUtils.isEmpty(eventId)) {
            // An empty map goes through the overload without parameters. For example, {} logs just
            // the event id, while {"id": "42"} attaches the map.
            if (params.size() == 0) {
                FlurryAgent.logEvent(eventId, timed);
            } else if (params.size() > 0) {
                FlurryAgent.logEvent(eventId, params, timed);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Google Analytics
    /////////////////////////////////////////////////////////////////////////
    public static GoogleAnalytics analytics;

    /**
     * Stays null until initTracker runs with ENABLED true; every track method below reads it.
     */
    public static Tracker tracker;

    public static void initTracker(Context context) {
        if (Analytics.ENABLED) {
            // configure Google Analytics and create the tracker
            Analytics.analytics = GoogleAnalytics.getInstance(context);
            // The dispatch period is in seconds, so queued hits are sent about every 30 minutes.
            Analytics.analytics.setLocalDispatchPeriod(1800);
            Analytics.tracker = Analytics.analytics.newTracker(
                    context.getString(R.string.app_google_analytics_key));

            Analytics.tracker.enableExceptionReporting(true);
            Analytics.tracker.enableAutoActivityTracking(true);
            Analytics.tracker.enableAdvertisingIdCollection(false);
        }
    }

    public static void trackSignIn(String uid) {
        if (Analytics.ENABLED && !TextUtils.isEmpty(uid)) {
            // A value set on the tracker stays there, so the user id goes with this hit and with
            // every later hit from the same tracker.
            Analytics.tracker.set("&uid", uid);
            Analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("UI")
                    .setAction("User Sign In")
                    .build());
        }
    }

    public static void trackScreen(String screen) {
        if (Analytics.ENABLED && !TextUtils.isEmpty(screen)) {
            // The screen name also stays on the tracker, so later event hits carry it until the
            // next trackScreen call.
            Analytics.tracker.setScreenName(screen);
            Analytics.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void trackClick(String screen, String action, String label) {
        if (Analytics.ENABLED && !TextUtils.isEmpty(screen) && !TextUtils.isEmpty(action)) {
            // The action joins screen and action; for example, screen "home" and action "share"
            // give "home_click_share". The label may be empty, since only screen and action are
            // checked.
            Analytics.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("UI")
                    .setAction(screen + "_click_" + action)
                    .setLabel(label)
                    .build());
        }
    }

}
