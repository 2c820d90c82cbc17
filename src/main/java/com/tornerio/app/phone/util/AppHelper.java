/*
 * Static helpers for the phone app: they turn a scanned QR payload or a raw string into a URI and
 * launch or route it, carry a URI through Bundles under the "EXTRA_URI" key, read display metrics,
 * format timestamps given in seconds, inflate a tab view and clear the Picasso disk cache.
 * bundleFromIntent and bundleFromUri write that key and getUriFromBundle reads it back, so all
 * three must use the same key. formatRelativeTime and formatPostTime share the same minute, hour
 * and day buckets. Both cache-clearing methods delete the same "picasso-cache" folder through
 * deleteRecursively.
 */
package com.tornerio.app.phone.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.phone.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppHelper {
    private static final String TAG = LogUtils.getTagName(AppHelper.class);
    // Font type faces
    private static Typeface[] typefaces = new Typeface[4];
    // Font paths
    private static String[] fontPaths = new String[]{"fonts/HelveticaNeueUltraLight.ttf", // ExtraLight
            "fonts/HelveticaNeueLight.ttf", // Light
            "fonts/HelveticaNeue.ttf", // Regular
            "fonts/HelveticaNeueMedium.ttf",};

    private static String[] fallbackFontPaths = new String[]{"fonts_alternative/LiberationSans-Regular.ttf", // ExtraLight
            "fonts_alternative/LiberationSans-Bold.ttf", // Light
            "fonts_alternative/LiberationSans-Bold.ttf", // Regular
            "fonts_alternative/LiberationSans-Bold.ttf",
    };

    public static void handleScanResult(Context context, Intent data) {
        if (context == null || data == null)
            return;
        String scanResult = data.getStringExtra("SCAN_RESULT");

        Uri uri = Uri.parse(scanResult);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);

        PackageManager packageManager = context.getPackageManager();

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch for an implicit intent, so this check agrees with the
        // launch below.
        if (packageManager.queryIntentActivities(webIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            // open the URL in a browser
            context.startActivity(webIntent);
        } else if (TextUtils.isEmpty(uri.getScheme())) {
            // treat scanResult as a plain Text
            uri = Uri.parse("http://" + scanResult);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            // Display an error that this kind of QR Code is not supported
            new AlertDialog.Builder(context).setMessage(R.string.message_error_InvalidQRCodeError)
                    .setPositiveButton(R.string.label_global_ok, null).setCancelable(false).show();
        }
    }

    public static Uri parseTornerioUri(String raw) {
        Uri uri = null;
        if (!TextUtils.isEmpty(raw)) {
            Uri tmp = Uri.parse(raw);
            if ("tornerio".equalsIgnoreCase(tmp.getScheme())) {
                if (tmp.getHost().equalsIgnoreCase("user")) {
                    uri = UserUris.buildUserUri(tmp.getLastPathSegment());
                } else if (tmp.getHost().equalsIgnoreCase("post")) {
                    uri = PostUris.buildPostUri(tmp.getLastPathSegment());
                } else if (tmp.getHost().equalsIgnoreCase("wall")) {
                    uri = WallUris.buildWallUri(tmp.getLastPathSegment());
                } else {
                    uri = tmp;
                }
            } else if ("http".equalsIgnoreCase(tmp.getScheme()) || "https".equalsIgnoreCase(tmp.getScheme())) {
                uri = tmp;
            }
        }

        return uri;
    }

    /**
     * Always returns a non-null Bundle. The data URI is stored under "EXTRA_URI" before the extras
     * are copied in, so an extra with that same key replaces the data URI.
     */
    public static Bundle bundleFromIntent(Intent intent) {
        Bundle bundle = new Bundle();

        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                bundle.putParcelable("EXTRA_URI", uri);
            }

            Bundle extras = intent.getExtras();
            if (extras != null) {
                bundle.putAll(extras);
            }
        }

        return bundle;
    }

    public static Uri getUriFromBundle(Bundle state) {
        if (state == null) {
            return null;
        }
        return state.getParcelable("EXTRA_URI");
    }

    /**
     * Returns null rather than an empty Bundle for a null URI, so callers must check the result
     * before using it.
     */
    public static Bundle bundleFromUri(Uri uri) {
        Bundle bundle = null;
        if (uri != null) {
            bundle = new Bundle();
            bundle.putParcelable("EXTRA_URI", uri);

        }
        return bundle;
    }

    /**
     * The size comes from Display.getSize, so it follows the current rotation. Both size methods
     * return 0 for a null context instead of failing.
     */
    public static int getDisplayWidth(Context context) {
        if (context == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getDisplayHeight(Context context) {
        if (context == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Density is the pixel-per-dp scale factor: 2.0 means one dp draws as two pixels.
     */
    public static float getDisplayDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /**
     * Takes seconds since the epoch, multiplies by 1000 for Date, and formats in UTC as
     * month/day/two-digit year, so 0 gives "1/01/70". A null input returns null.
     */
    public static String formatDate(Long dateInSeconds) {
        if (dateInSeconds == null)
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat("M/dd/yy", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(dateInSeconds * 1000));
    }

    /**
     * dateInSeconds is in seconds but now is in milliseconds. Under one hour the result is
     * truncated minutes, under a day truncated hours, under seven days whole days plus one, and
     * beyond that formatDate. For example, 90 minutes gives "1h" and 30 hours gives "2d". A future
     * date gives "0m" until it is a full minute ahead, then negative minutes such as "-2m". The
     * largest constant, 604800000, still fits in an int.
     */
    public static String formatRelativeTime(long dateInSeconds, long now) {
        long diff = now - dateInSeconds * 1000;
        String formattedString = "";
        if (diff < 60 * 60 * 1000) {
            formattedString = String.valueOf((int) (diff / (60 * 1000))) + "m";
        } else if (diff < 24 * 60 * 60 * 1000) {
            formattedString = String.valueOf((int) (diff / (60 * 60 * 1000))) + "h";
        } else if (diff < 7 * 24 * 60 * 60 * 1000) {
            formattedString = String.valueOf((int) (diff / (24 * 60 * 60 * 1000)) + 1) + "d";
        } else {
            formattedString = AppHelper.formatDate(dateInSeconds);
        }
        return formattedString;
    }

    /**
     * A non-empty backdate_iso8601 acts only as a flag: the numeric backdate, in seconds, is what
     * gets formatted. Otherwise mtime is bucketed against the current clock like
     * formatRelativeTime. Past seven days it falls back to the locale's default date style in the
     * device time zone, not formatDate's UTC pattern.
     */
    public static String formatPostTime(Post post) {
        DateFormat dateFormat = DateFormat.getDateInstance();
        dateFormat.setTimeZone(TimeZone.getDefault());

        String timeText = null;
        if (!TextUtils.isEmpty(post.backdate_iso8601)) {
            timeText = dateFormat.format(new Date(post.backdate * 1000));
        } else {
            long diff = System.currentTimeMillis() - post.mtime * 1000;

            if (diff < 60 * 60 * 1000) {
                timeText = String.valueOf((int) (diff / (60 * 1000))) + "m";
            } else if (diff < 24 * 60 * 60 * 1000) {
                timeText = String.valueOf((int) (diff / (60 * 60 * 1000))) + "h";
            } else if (diff < 7 * 24 * 60 * 60 * 1000) {
                timeText = String.valueOf((int) (diff / (24 * 60 * 60 * 1000)) + 1) + "d";
            } else {
                timeText = dateFormat.format(new Date(post.mtime * 1000));
            }
        }

        return timeText;
    }

    /**
     * Inflating with a null parent leaves the layout_* attributes of the XML root unapplied until
     * the view is added to a parent. The icon id becomes the background of the whole frame. The
     * label is set only if the layout contains it.
     */
    public static View createTabView(Context context, int tabTextId, int tabIconId) {
        FrameLayout v = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_fragment_tab, null);

        v.setBackgroundResource(tabIconId);

        TextView tv = (TextView) v.findViewById(R.id.id_tab_label);
        if (tv != null)
            tv.setText(tabTextId);
        return v;
    }

    /**
     * Invalidates Picasso's memory entries for the URI and its four size-suffixed variants. It
     * then deletes the entire "picasso-cache" directory, not just this URI's files. If the
     * directory is missing, nothing is invalidated and false is returned. Otherwise the result
     * reports whether the deletion succeeded.
     */
    public static boolean clearPicassoCacheEntry(Context appContext, String uri) {
        boolean result = false;
        File cacheDir = new File(appContext.getApplicationContext().getCacheDir(), "picasso-cache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            // force to clear cached URI data
            Picasso.with(appContext).invalidate(uri);

            Picasso.with(appContext).invalidate(uri + "?size=k");
            Picasso.with(appContext).invalidate(uri + "?size=qs");
            Picasso.with(appContext).invalidate(uri + "?size=m");
            Picasso.with(appContext).invalidate(uri + "?size=qm");

            result = deleteRecursively(cacheDir);
        }

        return result;
    }

    public static boolean clearPicassoDiskCache(Context appContext) {
        boolean result = false;
        File cacheDir = new File(appContext.getApplicationContext().getCacheDir(), "picasso-cache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            result = deleteRecursively(cacheDir);
        }

        return result;
    }

    /**
     * Deletes children depth-first before the parent, because File.delete fails on a non-empty
     * directory. It returns false at the first child that cannot be deleted and leaves the
     * remaining entries in place. A plain file is simply deleted.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        boolean result = false;
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursively(new File(fileOrDirectory, child)))
                    return result;
            }
        }
        result = fileOrDirectory.delete();
        return result;
    }


}
