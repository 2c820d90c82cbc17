/*
 * Reports whether the device runs API level 18 or later, the check that gates BlurTransformation's
 * RenderScript path.
 */
package com.tornerio.app.phone.util;

import android.os.Build;

public class VersionUtils {

    private static final String TAG = LogUtils.getTagName(VersionUtils.class);

    public static boolean isJellyBeanMr2OrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
