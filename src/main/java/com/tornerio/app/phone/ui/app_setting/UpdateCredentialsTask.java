/*
 * Submits a password change on a worker thread. The spinner is opened in onPreExecute and closed
 * in onPostExecute, both on the main thread. Both strings go to ApiClient.updateCredentials as
 * given, and this task compares neither.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

/**
 * Sends the new password and its confirmation to the server behind a spinner that cannot be
 * cancelled. Only failure is reported to the user.
 */
class UpdateCredentialsTask extends AsyncTask<Void, Void, Boolean> {
    final AppSettingFragment fragment;
    /**
     * Both strings are kept until the worker thread reads them in requestUpdate.
     */
    String password;
    String confirm;
    private ProgressDialog progressDialog;

    public UpdateCredentialsTask(AppSettingFragment fragment,
                                 String password, String confirm) {
        this.fragment = fragment;
        this.password = password;
        this.confirm = confirm;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return requestUpdate(params);
    }

    protected Boolean requestUpdate(Void... voids) {
        // A fresh ApiClient is built from the fragment's activity on the worker thread, and its
        // boolean becomes the task result.
        return new ApiClient(fragment.getActivity()).updateCredentials(password, confirm);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        handleUpdateResult(success);
    }

    protected void handleUpdateResult(Boolean success) {
        progressDialog.dismiss();
        // On true nothing is shown beyond closing the spinner; on false a warning dialog with an
        // OK button appears.
        if (!success)
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getResources().getString(R.string.label_global_warning))
                    .setPositiveButton(R.string.label_global_ok, null)
                    .show();

    }
}
