/*
 * Asks the server whether an email is already taken and, if it is not, chains into
 * UpdateProfileTask to save it. The success key of the result bundle is read as "conflict found":
 * true shows a warning and stops, while false starts the update with a null username so only the
 * email changes.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class CheckEmailConflictTask extends AsyncTask<Void, Void, Bundle> {
    final AppSettingFragment fragment;
    String email;
    private ProgressDialog progressDialog;

    public CheckEmailConflictTask(AppSettingFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return checkEmailConflict(params);
    }

    protected Bundle checkEmailConflict(Void... voids) {
        // Passing null for the username limits the check to the email.
        return new ApiClient(fragment.getActivity()).checkConflict(null, email);
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        handleEmailCheckResult(bundle);
    }

    protected void handleEmailCheckResult(Bundle bundle) {
        progressDialog.dismiss();
        // A bundle without the success key only closes the spinner; no dialog and no update
        // follow.
        if (bundle.containsKey("success")) {
            // For example, a success value of false means no conflict, so the email goes to
            // UpdateProfileTask on the thread pool.
            if (bundle.getBoolean("success"))
                new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(fragment.getResources().getString(R.string.label_global_warning))
                        .setMessage(fragment.getResources().getString(R.string.label_setting_email_conflict))
                        .setPositiveButton(R.string.label_global_ok, null)
                        .show();
            else
                new UpdateProfileTask(fragment, null, email).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
