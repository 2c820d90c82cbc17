/*
 * Builds content URIs of the form CONTENT_URI/media/{id} and reads the id back from them.
 * buildMediaUri returns null for a null or empty id.
 */
package com.tornerio.app.core.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerio.app.core.AppConstants;

public class MediaUris {

    public final static Uri mediaUri = AppConstants.CONTENT_URI.buildUpon().appendPath("media").build();

    public static Uri buildMediaUri(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) return null;
        return mediaUri.buildUpon().appendPath(mediaId).build();
    }

    /**
     * Returns the path segment at index 1, which is the id when the path is media/{id}. A URI with
     * fewer than two segments makes get throw IndexOutOfBoundsException.
     */
    public static String getMediaId(Uri uri) {
        return uri.getPathSegments().get(1);
    }


}
