/*
 * Sends a check point to the API's verify call off the UI thread and turns the reply bundle into a
 * callback. A bundle whose "result" is true gives onSuccess. An error message that names the
 * network kind gives onError with the network texts. Anything else, including a null bundle, gives
 * onFailure.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

import retrofit.RetrofitError;

/**
 * Takes the check point as params[0]. Success needs "result" to be present and true.
 */
public class NetworkCheckTask extends AsyncTask<String, Void, Bundle> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public NetworkCheckTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Bundle doInBackground(String... params) {
        return verifyInBackground(params);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        notifyResult(result);
    }

    protected Bundle verifyInBackground(String... params) {
        String checkPoint = params[0];
        return new ApiClient(context).verify(checkPoint);
    }

    protected void notifyResult(Bundle result) {
        if (result != null && result.containsKey("result") && result.getBoolean("result")) {
            listener.onSuccess();
        } else if (result != null) {
            // The value is cast to String, so anything stored under "error_message" must be a
            // String.
            String errorMessage = (String) result.get("error_message");
            // Only the network error kind is mapped to a message here.
            if (errorMessage != null && errorMessage.contains(RetrofitError.Kind.NETWORK.toString())) {
                listener.onError(
                        context.getString(R.string.error_response_network_not_available_title),
                        context.getResources().getString(R.string.error_response_network_not_available_message));
            } else {
                listener.onFailure();
            }
        } else {
            listener.onFailure();
        }
    }
}
