/*
 * Checks whether a username is already taken and, if it is not, hands it to UpdateProfileTask with
 * a null email so only the username row is updated. It mirrors CheckEmailConflictTask. The spinner
 * opens in onPreExecute and closes before the result is read, and a true success value means a
 * conflict.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class CheckUsernameConflictTask extends AsyncTask<Void, Void, Bundle> {
    final AppSettingFragment fragment;
    String username;
    private ProgressDialog progressDialog;

    public CheckUsernameConflictTask(AppSettingFragment fragment,
                                     String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return checkUsernameConflict(params);
    }

    protected Bundle checkUsernameConflict(Void... voids) {
        // The null email argument confines the check to the username.
        return new ApiClient(fragment.getActivity()).checkConflict(username, null);
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        handleUsernameCheckResult(bundle);
    }

    protected void handleUsernameCheckResult(Bundle bundle) {
        progressDialog.dismiss();
        // If the key is missing, the spinner closes and nothing else happens.
        if (bundle.containsKey("success")) {
            // True shows the conflict warning and leaves the stored name unchanged; false sends
            // the name on to be saved.
            if (bundle.getBoolean("success"))
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(fragment.getResources().getString(R.string.label_global_warning))
                        .setMessage(fragment.getResources().getString(R.string.message_setting_conflict_username))
                        .setPositiveButton(R.string.label_global_ok, null)
                        .show();
            else
                new UpdateProfileTask(fragment, username, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
