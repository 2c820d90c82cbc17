package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry SDK's FlurryAgent (not the real SDK): sends nothing, only keeps the key
 * and the logged events so that a test can read them.
 */
public final class FlurryAgent {

    private static String apiKey;
    private static final List<Event> events = new ArrayList<>();

    public static void init(Context context, String apiKey) {
        FlurryAgent.apiKey = apiKey;
    }

    public static void logEvent(String eventId, boolean timed) {
        events.add(new Event(eventId, Collections.<String, String>emptyMap(), timed));
    }

    public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        events.add(new Event(eventId, parameters, timed));
    }

    /** Stand-in only (not in the real SDK): the key given to init, or null. */
    public static String getApiKey() {
        return apiKey;
    }

    /** Stand-in only (not in the real SDK): the logged events, oldest first; a test may clear it. */
    public static List<Event> getEvents() {
        return events;
    }

    /** Stand-in only (not in the real SDK): one logged event. */
    public static final class Event {
        public final String id;
        public final Map<String, String> parameters;
        public final boolean timed;

        Event(String id, Map<String, String> parameters, boolean timed) {
            this.id = id;
            this.parameters = parameters;
            this.timed = timed;
        }
    }
}
