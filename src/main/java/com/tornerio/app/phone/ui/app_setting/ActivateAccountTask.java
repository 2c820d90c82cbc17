/*
 * Runs the account activation request on a worker thread and tells the user when it succeeds. The
 * spinner appears as soon as the task is constructed, before execute is called, and onPostExecute
 * closes it on the main thread. A false result only closes the spinner and shows no message.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

public class ActivateAccountTask extends AsyncTask<Void, Void, Boolean> {
    final AppSettingFragment fragment;
    ProgressDialog progressDialog;

    public ActivateAccountTask(AppSettingFragment fragment) {
        this.fragment = fragment;

        // The dialog is built here rather than in onPreExecute, so the constructor must run on the
        // main thread while the fragment is attached.
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activateAccount(params);
    }

    protected Boolean activateAccount(Void... voids) {
        // A new ApiClient is built from the fragment's activity for each call, and its boolean
        // becomes the task result.
        return new ApiClient(fragment.getActivity()).activateAccount();
    }

    @Override
    protected void onPostExecute(Boolean activated) {
        showActivationResult(activated);
    }

    protected void showActivationResult(Boolean activated) {
        progressDialog.dismiss();
        if (activated) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getResources().getString(R.string.account_setting_activate_dialog_title))
                    .setMessage(fragment.getResources().getString(R.string.account_setting_activate_dialog_description))
                    .setPositiveButton(R.string.label_global_ok, null)
                    .setCancelable(false)
                    .show();
        }
    }
}
