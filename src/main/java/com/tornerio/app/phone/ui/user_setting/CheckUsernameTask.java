/*
 * Checks a chosen username with the server off the main thread, then either warns the user or
 * starts the profile update. onPreExecute shows a blocking progress dialog and doInBackground
 * calls ApiClient.checkConflict. onPostExecute dismisses the dialog and branches on the "success"
 * flag in the returned Bundle. When that flag is false, the same username is handed to
 * UpdateProfileTask, so here the update runs only after a check.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class CheckUsernameTask extends AsyncTask<Void, Integer, Bundle> {
    ProgressDialog progressDialog;
    String username;

    final UserSettingFragment owner;

    @Override
    protected Bundle doInBackground(Void... params) {
        return checkUsername(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        handleCheckResult(result);
    }

    public CheckUsernameTask(UserSettingFragment owner, String username) {
        super();
        this.owner = owner;
        this.username = username;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built from owner.getContext(), so the fragment must still be attached when
        // the task starts.
        progressDialog = new ProgressDialog(owner.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Bundle checkUsername(Void... params) {
        ApiClient client = new ApiClient(owner.getActivity());
        // The second argument is passed as null, and the returned Bundle is read only through its
        // "success" key.
        return client.checkConflict(username, null);
    }

    protected void handleCheckResult(Bundle result) {
        progressDialog.dismiss();
        // A Bundle without "success" ends the task silently, with no dialog and no update.
        if (!result.containsKey("success"))
            return;
        // A true flag shows the username-conflict message and stops there.
        if (result.getBoolean("success")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setTitle(owner.getResources().getString(R.string.label_global_warning))
                    .setMessage(owner.getResources().getString(R.string.message_setting_conflict_username))
                    .setPositiveButton(owner.getResources().getString(R.string.label_global_ok), null)
                    .show();
        } else {
            // Only the username is set and the other four profile fields are null, so
            // UpdateProfileTask leaves them untouched locally.
            UpdateProfileTask updater = new UpdateProfileTask(owner, null, username, null, null, null);
            updater.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
