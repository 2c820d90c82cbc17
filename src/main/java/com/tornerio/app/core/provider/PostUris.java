/*
 * Builds content URIs under CONTENT_URI/post for one post and for its medias, comments and likes
 * lists, and reads the post id back from them. Each builder returns null for a null or empty id
 * instead of producing a URI without an id.
 */
package com.tornerio.app.core.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.tornerio.app.core.AppConstants;

public class PostUris {

    public static final Uri postUri = AppConstants.CONTENT_URI.buildUpon().appendPath("post").build();

    public static Uri buildPostUri(String postId) {
        if (TextUtils.isEmpty(postId)) return null;
        return postUri.buildUpon().appendPath(postId).build();
    }

    /**
     * Index 1 holds the id for post/{id} as well as for post/{id}/medias, comments or likes, so
     * one parser serves every URI built here.
     */
    public static String getPostId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public static Uri buildPostMediasUri(String postId) {
        if (TextUtils.isEmpty(postId)) return null;
        return postUri.buildUpon().appendPath(postId).appendPath("medias").build();
    }

    public static Uri buildPostCommentsUri(String postId) {
        if (TextUtils.isEmpty(postId)) return null;
        return postUri.buildUpon().appendPath(postId).appendPath("comments").build();
    }


    public static Uri buildPostLikesUri(String postId) {
        if (TextUtils.isEmpty(postId)) return null;
        return postUri.buildUpon().appendPath(postId).appendPath("likes").build();
    }
}
