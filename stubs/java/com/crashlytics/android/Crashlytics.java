package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics (not the real SDK): reports nothing, only keeps the user values so that
 * a test can read them.
 */
public class Crashlytics extends Kit {

    private static String userIdentifier;
    private static String userName;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    /** Stand-in only (not in the real SDK): the value given to setUserIdentifier. */
    public static String getUserIdentifier() {
        return userIdentifier;
    }

    /** Stand-in only (not in the real SDK): the value given to setUserName. */
    public static String getUserName() {
        return userName;
    }
}
