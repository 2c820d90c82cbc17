/*
 * Posts the input bar's text for the current post and blocks input with a non-cancelable progress
 * dialog while the request runs. A non-null response becomes a new local Comment, built with the
 * current user's id and display name, and is appended at the end of the list.
 */
package com.tornerio.app.phone.ui.comment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

class PostCommentTask extends AsyncTask<String, Void, String> {

    String content;
    final CommentFragment fragment;
    ProgressDialog progressDialog;

    PostCommentTask(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.context,R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected String postComment(String... params) {
        content = params[0];
        return new ApiClient(fragment.context).postComment(fragment.itemId, content);
    }

    @Override
    protected void onPostExecute(String response) {
        onCommentPosted(response);
    }

    protected void onCommentPosted(String response) {
        // The dialog and keyboard are closed whatever the outcome; a null response adds nothing.
        progressDialog.dismiss();
        fragment.hideKeyboard();
        if (response != null) {
            Comment comment = new Comment(response, AppPreferences.getUserId(fragment.context), AppPreferences.getDisplayName(fragment.context), content);
            fragment.comments.add(comment);
            // Without an adapter, the comment still joins the list and appears once the first load
            // attaches one.
            if (fragment.adapter != null)
                fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return postComment(params);
    }
}
