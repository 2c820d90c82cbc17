package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (not the real SDK): sends nothing. It keeps the values set
 * on it and, for each send, the hit merged with those values, so that a test can read them.
 */
public class Tracker {

    private final String trackingId;
    private final Map<String, String> values = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean exceptionReporting;
    private boolean autoActivityTracking;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        hits.add(hit);
    }

    /** Stand-in only (not in the real SDK): the id given to newTracker. */
    public String getTrackingId() {
        return trackingId;
    }

    /** Stand-in only (not in the real SDK): the value set under key ("&cd" is the screen name). */
    public String getValue(String key) {
        return values.get(key);
    }

    /** Stand-in only (not in the real SDK): the sent hits, oldest first; a test may clear it. */
    public List<Map<String, String>> getHits() {
        return hits;
    }

    /** Stand-in only (not in the real SDK): the three enable flags, in the order of their setters. */
    public boolean[] getEnabledFlags() {
        return new boolean[] {exceptionReporting, autoActivityTracking, advertisingIdCollection};
    }
}
