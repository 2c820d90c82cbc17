package com.tornerio.app.phone.ui.account;

import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

/**
 * Sends a reset request off the main thread and reports only success to the fragment's callback.
 */
class ResetPasswordTask extends AsyncTask<String, Void, Boolean> {
    final ResetPasswordFragment fragment;

    ResetPasswordTask(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return requestReset(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResetResult(result);
    }

    protected Boolean requestReset(String... params) {
        // Only the first argument, the token, is read. Every other resetPassword parameter is
        // passed as null.
        String resetToken = params[0];
        ApiClient apiClient = new ApiClient(fragment.getActivity());
        return apiClient.updateProfile(resetToken, null, null, null, null, null, null, null);
    }

    protected void onResetResult(Boolean success) {
        // A false result is dropped silently and no error is shown.
        if (success) {
            fragment.callback.onPasswordReset();
        }
    }
}
