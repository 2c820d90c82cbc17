/*
 * Signs a user up with an email and password in the background, while a progress dialog that can't
 * be cancelled blocks the screen. It then turns the server's Bundle into one listener call.
 * onPreExecute shows the dialog, and signUpInBackground stores the email and calls the API.
 * notifyResult dismisses the dialog, then picks onSuccess, onError with a localized title and
 * message, or onFailure. The email is kept in a field so that an "already exists" error can name
 * it.
 */
package com.tornerio.app.phone.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

import retrofit.RetrofitError;

public class SignUpTask extends AsyncTask<String, Void, Bundle> {

    /**
     * Written on the worker thread and read on the main thread in notifyResult, after the
     * background step has finished.
     */
    String email;

    Context context;

    ProgressDialog progressDialog;

    TaskCallback listener = TaskCallback.NO_OP;

    public SignUpTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return signUpInBackground(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        notifyResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context must be able to show a dialog, such as an activity.
        progressDialog = new ProgressDialog(context, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Bundle signUpInBackground(String... params) {
        // params[0] is the email and params[1] the password.
        email = params[0];
        String password = params[1];

        return new ApiClient(context).signUp(email, password);
    }

    protected void notifyResult(Bundle result) {
        // Dismissed first, so that every outcome, failure included, clears the blocking dialog.
        progressDialog.dismiss();

        if (result != null && result.getBoolean("result", false)) {
            listener.onSuccess();
        } else if (result != null) {
            // Error texts are matched by substring in order, so the first match wins. For example,
            // a message with both "Invalid email address" and "already exists" gets the
            // invalid-email text.
            String errorMessage = (String) result.get("error_message");
            // A Bundle that neither succeeds nor carries error_message leads to no listener call
            // at all.
            if (errorMessage != null) {
                // A network failure is recognized when the name of Retrofit's NETWORK kind appears
                // in the message.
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
                } else if (errorMessage.contains("Field must be between 8 and 40 characters long")) {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_password_long)
                    );
                } else if (errorMessage.contains("already exists")) {
                    // This is the only error text formatted with the stored email.
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_email_exists, email)
                    );
                } else if (errorMessage.contains("Incorrect email")) {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_incorrect_email)
                    );
                } else {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getString(R.string.message_error_UnknownError)
                    );
                }
            }
        } else {
            // Only a null Bundle goes to onFailure; errors the server reports go to onError.
            listener.onFailure();
        }
    }
}
