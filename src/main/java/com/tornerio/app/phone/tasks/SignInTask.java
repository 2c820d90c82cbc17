/*
 * Signs in with an email and password off the UI thread and maps the reply bundle to a callback on
 * the UI thread. A true "result" gives onSuccess and a null bundle gives onFailure. Otherwise the
 * "error_message" text picks a title and message pair from string resources. Network errors, an
 * invalid email, password length and wrong credentials each map to their own resources, and any
 * other text maps to a generic unknown error.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

import retrofit.RetrofitError;

/**
 * Takes params[0] as the email and params[1] as the password. Success needs "result" to be present
 * and true.
 */
public class SignInTask extends AsyncTask<String, Void, Bundle> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public SignInTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return signInInBackground(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        notifyResult(result);
    }

    /**
     * params needs at least two elements. Both values go to ApiClient.signIn without being checked
     * here.
     */
    protected Bundle signInInBackground(String... params) {
        String email = params[0];
        String password = params[1];
        return new ApiClient(context).signIn(email, password);
    }

    protected void notifyResult(Bundle result) {
        if (result != null && result.containsKey("result") && result.getBoolean("result")) {
            listener.onSuccess();
        } else if (result != null) {
            // Messages are checked in this order, and the first substring that matches decides the
            // dialog. The network kind comes first.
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
                } else if (errorMessage.contains("Field must be between 8 and 40 characters long")) {
                    listener.onError(
                            context.getString(R.string.dialog_header_error),
                            context.getResources().getString(R.string.error_response_password_long)
                    );
                } else if (errorMessage.contains("Incorrect account or password, email")) {
                    // Wrong credentials get their own title resource. Every other error in this
                    // chain uses dialog_header_error as the title.
                    listener.onError(
                            context.getString(R.string.error_response_incorrect_account_password_title),
                            context.getResources().getString(R.string.error_response_incorrect_account_password_message)
                    );
                } else {
                    // An unmatched message still goes to onError, with the generic unknown-error
                    // text, not onFailure.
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
