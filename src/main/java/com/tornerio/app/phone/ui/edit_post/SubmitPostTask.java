package com.tornerio.app.phone.ui.edit_post;

import android.app.Activity;
import android.os.AsyncTask;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.request.ApiClient;

/**
 * Sends the edited post from postFragment and closes the screen when the call returns.
 */
class SubmitPostTask extends AsyncTask<Void, Void, Boolean> {
    final EditPostActivity activity;

    SubmitPostTask(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return submitInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPostSubmitted(result);
    }

    protected Boolean submitInBackground(Void... params) {
        final Post post = activity.postFragment.getPost();
        final ApiClient api = new ApiClient(activity);
        return api.submitPost(post);
    }

    protected void onPostSubmitted(Boolean success) {

        // Only a successful send closes the screen; otherwise the edits stay open
        if (success != null && success) {

            // The screen closes with RESULT_CANCELED even after a send; the post screen reloads
            // on that code.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            System.gc();
        }
    }
}
