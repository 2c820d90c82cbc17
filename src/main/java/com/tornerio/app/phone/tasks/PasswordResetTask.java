/*
 * Asks the API to send a password reset for one email off the UI thread and maps the reply bundle
 * to a callback on the UI thread. A true "result" gives onSuccess and a null bundle gives
 * onFailure. A bundle with an error message gives onError, with a title and text picked from
 * string resources by matching substrings of that message.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

import retrofit.RetrofitError;

/**
 * Takes the email as params[0]. Success needs "result" to be present and true.
 */
public class PasswordResetTask extends AsyncTask<String, Void, Bundle> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public PasswordResetTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return requestInBackground(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        notifyResult(result);
    }

    protected Bundle requestInBackground(String... params) {
        // params needs at least one element, and only params[0] is read.
        String email = params[0];
        return new ApiClient(context).requestPasswordReset(email);
    }

    protected void notifyResult(Bundle result) {
        if (result != null && result.containsKey("result") && result.getBoolean("result")) {
            listener.onSuccess();
        } else if (result != null) {
            // Substrings are tested in order and the first match wins. A message that holds both
            // the network kind name and "User is not found" therefore shows the network dialog.
            String errorMessage = (String) result.get("error_message");
            if (errorMessage != null) {
                if (errorMessage.contains(RetrofitError.Kind.NETWORK.toString())) {
                    listener.onError(
                            context.getString(R.string.error_response_network_not_available_title),
                            context.getResources().getString(R.string.error_response_network_not_available_message)
                    );
                } else if (errorMessage.contains("Invalid email address")) {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_invalid_email)
                    );
                } else if (errorMessage.contains("User is not found")) {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_user_not_found)
                    );
                } else {
                    // A message that matches none of the known substrings still reports onError,
                    // with a generic unknown-error text, not onFailure.
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getString(R.string.message_error_UnknownError)
                    );
                }

            }
        } else {
            listener.onFailure();
        }
    }
}
