/*
 * Builds content uris of the form CONTENT_URI/wall/<wid> for a wall and its followers, about,
 * medias and preview medias, plus the categories uri. It reads the wid back from such uris and
 * formats a wall's QR code url.
 */
package com.tornerio.app.core.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerio.app.core.AppConstants;

public class WallUris {
	public static final Uri wallUri = AppConstants.CONTENT_URI.buildUpon().appendPath("wall").build();

	public static Uri buildCategoriesUri() {
		return wallUri.buildUpon().appendPath("categories").build();
	}

	public static Uri buildWallUri(String wid) {
		// A null or empty wid yields null.
		if(TextUtils.isEmpty(wid)) return null;
		return wallUri.buildUpon().appendPath(wid).build();
	}
	
	public static String getWallId(Uri uri) {
		// Returns the second path segment, for example "w1" from
		// CONTENT_URI/wall/w1/preview_medias. MediaQuery reads the wall id this way.
		return uri.getPathSegments().get(1);
	}

	public static Uri buildFollowersUri(String wid) {
		return wallUri.buildUpon().appendPath(wid).appendPath("followers").build();
	}
	
	public static Uri buildAboutUri(String wid) {
		return wallUri.buildUpon().appendPath(wid).appendPath("about").build();
	}
	
	public static Uri buildMediasUri(String wid) {
		return wallUri.buildUpon().appendPath(wid).appendPath("medias").build();
	}
	
	public static Uri buildPreviewMediasUri(String wid) {
		return wallUri.buildUpon().appendPath(wid).appendPath("preview_medias").build();
	}

	public static String getQrCodeUrl(String wid) {
		// For wid "w1" this gives the serverOr prefix followed by /api/2.0/wall/w1/qrcode.
		return String.format(AppConstants.serverOr("https://www.sample.example") + "/api/2.0/wall/%s/qrcode", wid);
	}
}
