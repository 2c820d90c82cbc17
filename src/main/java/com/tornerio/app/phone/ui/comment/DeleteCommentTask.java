/*
 * Deletes one comment through ApiClient on a background thread. On a true result, it removes the
 * comment from the fragment's list and refreshes the adapter.
 */
package com.tornerio.app.phone.ui.comment;

import android.os.AsyncTask;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.request.ApiClient;

class DeleteCommentTask extends AsyncTask<Comment, Void, Boolean> {
    Comment comment;
    final CommentFragment fragment;

    DeleteCommentTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Boolean deleteComment(Comment... params) {
        // Kept in a field so that onDeleted, on the main thread, can remove the same object,
        // matched by equals; a null or false result removes nothing.
        comment = params[0];
        return new ApiClient(fragment.getContext()).deleteComment(comment.id);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        onDeleted(aBoolean);
    }

    protected void onDeleted(Boolean deleted) {
        if (deleted != null && deleted) {
            fragment.comments.remove(comment);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected Boolean doInBackground(Comment... params) {
        return deleteComment(params);
    }
}
