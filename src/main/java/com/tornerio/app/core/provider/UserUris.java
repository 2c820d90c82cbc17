/*
 * Builds content uris of the form CONTENT_URI/user/<uid>, with optional followings, followers,
 * walls, posts or medias segments, and reads the uid back from such uris. It also formats server
 * urls for a user's banner, profile image and QR code.
 */
package com.tornerio.app.core.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerio.app.core.AppConstants;

public class UserUris {
	public static final Uri userUri = AppConstants.CONTENT_URI.buildUpon().appendPath("user").build();

	public static Uri buildUserUri(String uid) {
		// A null or empty uid yields null instead of a uri ending at /user/.
		if(TextUtils.isEmpty(uid)) return null;
		return userUri.buildUpon().appendPath(uid).build();
	}

	public static String getUserId(Uri uri) {
		// Returns the second path segment. For CONTENT_URI/user/42/posts that is "42" when
		// CONTENT_URI has no path of its own. A uri with fewer than two segments throws
		// IndexOutOfBoundsException.
		return uri.getPathSegments().get(1);
	}

	public static String getBannerUrl(String uid) {
		// For uid "42" this gives the prefix from AppConstants.serverOr followed by
		// /media/user/banner/42?size=k.
		return String.format(AppConstants.serverOr("http://cdn.sample.example") + "/media/user/banner/%s?size=k", uid);
	}
	
	public static String getProfileUrl(String uid) {
		return String.format(AppConstants.serverOr("http://cdn.sample.example") + "/media/user/profile/%s?size=q", uid);
	}

	public static Uri buildFollowingsUri(String uid) {
		return userUri.buildUpon().appendPath(uid).appendPath("followings").build();
	}

	public static Uri buildFollowersUri(String uid) {
		return userUri.buildUpon().appendPath(uid).appendPath("followers").build();
	}
	
	public static Uri buildWallsUri(String uid) {
		return userUri.buildUpon().appendPath(uid).appendPath("walls").build();
	}
	
	public static Uri buildPostsUri(String uid) {
		return userUri.buildUpon().appendPath(uid).appendPath("posts").build();
	}
	
	public static Uri buildMediasUri(String uid) {
		return userUri.buildUpon().appendPath(uid).appendPath("medias").build();
	}

	/**
	 * For uid "42" this gives the serverOr prefix followed by /api/2.0/42/qrcode.
	 */
	public static String getQrCodeUrl(String uid) {
		return String.format(AppConstants.serverOr("https://www.sample.example") + "/api/2.0/%s/qrcode", uid);
	}
}
