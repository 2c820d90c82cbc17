package com.tornerio.app.phone.ui.account;

import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

/**
 * Sends the display name off the main thread and reports only success to the fragment's callback.
 */
class ResetPasswordTask extends AsyncTask<String, Void, Boolean> {
    final ResetPasswordFragment fragment;

    ResetPasswordTask(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return saveDisplayName(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveResult(result);
    }

    protected Boolean saveDisplayName(String... params) {
        // Only the first argument, the display name, is read. Every other updateProfile parameter
        // is passed as null.
        String displayName = params[0];
        ApiClient apiClient = new ApiClient(fragment.getActivity());
        return apiClient.updateProfile(displayName, null, null, null, null, null, null, null);
    }

    protected void onSaveResult(Boolean success) {
        // A false result is dropped silently and no error is shown.
        if (success) {
            fragment.callback.onPasswordReset();
        }
    }
}
