package com.facebook.share.widget;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.share.model.ShareContent;

/**
 * Stand-in for the Facebook SDK's ShareDialog (not the real SDK): shows nothing.
 */
public class ShareDialog {

    public static void show(Activity activity, ShareContent shareContent) {
    }

    public static void show(Fragment fragment, ShareContent shareContent) {
    }
}
