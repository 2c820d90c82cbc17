/*
 * Fetches one page of a post's comments in the background using the fragment's itemId and
 * nextCursor, then merges the returned Bundle into the fragment on the main thread.
 */
package com.tornerio.app.phone.ui.comment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.request.ApiClient;

import java.util.List;

public class LoadCommentsTask extends AsyncTask<Void, Void, Bundle> {

    final CommentFragment fragment;

    protected LoadCommentsTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return loadComments(params);
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        onCommentsLoaded(bundle);
    }

    protected Bundle loadComments(Void... params) {
        return new ApiClient(fragment.context).getPostComments(fragment.itemId, fragment.nextCursor);
    }

    protected void onCommentsLoaded(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("comments")) {
                List<Comment> comments = bundle.getParcelableArrayList("comments");
                if (comments != null)
                    for (Comment c : comments) {
                        // Each comment is inserted at the front, so a page [A, B, C] loaded onto
                        // [X] gives [C, B, A, X].
                        fragment.comments.add(0, c);
                    }
            }

            if (bundle.containsKey("next")) {
                // A null or empty next value stops the scroll listener from requesting further
                // pages.
                fragment.nextCursor = bundle.getString("next");
                if (TextUtils.isEmpty(fragment.nextCursor)) {
                }
            }

            // The first successful load creates and attaches the adapter. A null bundle changes
            // nothing and leaves the cursor as it was for the next attempt.
            if (fragment.adapter == null){
                fragment.adapter = new CommentAdapter(fragment);
                fragment.listView.setAdapter(fragment.adapter);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
