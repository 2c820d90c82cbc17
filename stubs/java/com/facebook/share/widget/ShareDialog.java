package com.facebook.share.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog (not the real SDK): shows nothing, only keeps the last
 * content so that a test can read it.
 */
public class ShareDialog {

    private static ShareContent lastShown;

    public static void show(Activity activity, ShareContent shareContent) {
        lastShown = shareContent;
    }

    public static void show(Fragment fragment, ShareContent shareContent) {
        lastShown = shareContent;
    }

    /** Stand-in only (not in the real SDK): the content last given to show, or null. */
    public static ShareContent getLastShown() {
        return lastShown;
    }
}
