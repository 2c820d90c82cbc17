/*
 * Saves a new username or email on the server and, on success, writes it into UserSettings and
 * refreshes the matching row of AppSettingFragment. The two conflict-check tasks start it, each
 * passing one value and null for the other. The spinner spans the request: it opens in
 * onPreExecute and closes first in onPostExecute, before any row changes.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class UpdateProfileTask extends AsyncTask<Void, Void, Boolean> {
    final AppSettingFragment fragment;
    /**
     * One of these is null when the task is started from a conflict check.
     */
    String username;
    String email;
    private ProgressDialog progressDialog;

    public UpdateProfileTask(AppSettingFragment fragment, String username,
                             String email) {
        this.fragment = fragment;
        this.username = username;
        this.email = email;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return updateProfile(params);
    }

    protected Boolean updateProfile(Void... voids) {
        // Of the eight arguments, only the second (username) and the eighth (email) carry values;
        // the other six are null.
        return new ApiClient(fragment.getActivity()).updateProfile(null, username, null, null, null, null, null, email);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        handleProfileUpdateResult(success);
    }

    protected void handleProfileUpdateResult(Boolean success) {
        // The spinner is dismissed before either branch, so it never outlives the result.
        progressDialog.dismiss();
        if (success) {
            // Null or empty fields are skipped, so one task updates either row alone. The username
            // is stored through setUserName and shown with "@", as in AppSettingFragment.
            if (!TextUtils.isEmpty(username)) {
                fragment.userSetting.setUserName(username);
                // Reads back through getUserName instead of reusing username, so the row shows
                // whatever UserSettings stored.
                fragment.setUsernameContent("@" + fragment.userSetting.getUserName());
            }
            if (!TextUtils.isEmpty(email)) {
                // The email value is stored through setEmail, matching the row that reads
                // getEmail.
                fragment.userSetting.setEmail(email);
                fragment.setEmailContent(fragment.userSetting.getEmail());
            }
        } else
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(fragment.getResources().getString(R.string.label_global_warning))
                    .setMessage(fragment.getResources().getString(R.string.message_error_UnknownError))
                    .setPositiveButton(R.string.label_global_ok, null)
                    .show();
    }
}
