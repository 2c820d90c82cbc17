/*
 * Sends an edited comment's new text through ApiClient in the background. On a true result, it
 * swaps the old Comment for the new one in the fragment's list.
 */
package com.tornerio.app.phone.ui.comment;

import android.os.AsyncTask;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.request.ApiClient;

class UpdateCommentTask extends AsyncTask<Comment, Void, Boolean> {
    Comment comment;
    Comment newComment;
    final CommentFragment fragment;

    UpdateCommentTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Boolean updateComment(Comment... params) {
        comment = params[0];
        newComment = params[1];
        return new ApiClient(fragment.getContext()).updateComment(comment.id, newComment.comment);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onUpdated(aBoolean);
    }

    protected void onUpdated(Boolean updated) {
        if (updated != null && updated) {
            // The new comment goes at the old comment's position, found by equals, so the old
            // comment must still be in the list. A null or false result leaves the list untouched.
            fragment.comments.set(fragment.comments.indexOf(comment), newComment);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Boolean doInBackground(Comment... params) {
        return updateComment(params);
    }
}
