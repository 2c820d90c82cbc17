package com.tornerio.app.exlib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures read by the exlib views.
 */
public final class DensityUtils {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensityScale(Context context) {
        return getDensity(context);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Banner height in pixels: the screen width scaled by the golden ratio, as the profile banner.
     */
    public static int getBannerHeight(Context context) {
        return (int) (getScreenWidth(context) * 0.61805F);
    }
}
