package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics (not the real SDK): dispatches nothing, only keeps
 * the dispatch period; the trackers it makes keep their hits.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private int localDispatchPeriod;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Stand-in only (not in the real SDK): the period given to setLocalDispatchPeriod. */
    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }
}
