/*
 * Publishes the new wall off the UI thread. A progress dialog shows first, and publishWall sends
 * the activity's current form values through ApiClient in the background. onPublished then closes
 * the dialog and finishes the activity, with RESULT_OK when an id comes back or RESULT_CANCELED
 * when it is null.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class CreateWallTask extends AsyncTask<Void, Void, String> {
    ProgressDialog progressDialog;
    final CreateWallActivityNew activity;

    public CreateWallTask(CreateWallActivityNew a) {
        this.activity = a;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
        // Not cancelable, so the user cannot dismiss it before onPublished does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        return publishWall(params);
    }

    @Override
    protected void onPostExecute(String wallId) {
        onPublished(wallId);
    }

    protected String publishWall(Void... params) {
        ApiClient client = new ApiClient(activity);
        // Wraps the value as JSON; for example, "followers" becomes {"value":"followers"}.
        String privacyValue = String.format("{\"value\":\"%s\"}", activity.privacyValue);
        return client.createWall(activity.title, activity.description,
                activity.category, activity.tags, activity.isPublic, privacyValue);
    }

    protected void onPublished(String wallId) {
        progressDialog.dismiss();

        if (wallId != null) {
            Intent i = new Intent();
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else {
            Intent i = new Intent();
            activity.setResult(Activity.RESULT_CANCELED, i);
            activity.finish();
        }
    }
}
