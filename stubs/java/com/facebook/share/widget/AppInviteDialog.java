package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's AppInviteDialog (not the real SDK): can always show, shows
 * nothing, only keeps the last content so that a test can read it.
 */
public class AppInviteDialog {

    private static AppInviteContent lastShown;

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent appInviteContent) {
        lastShown = appInviteContent;
    }

    /** Stand-in only (not in the real SDK): the content last given to show, or null. */
    public static AppInviteContent getLastShown() {
        return lastShown;
    }
}
