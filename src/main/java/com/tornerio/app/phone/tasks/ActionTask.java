/*
 * Runs one action request for a target id off the main thread, then reports success or failure to
 * the listener on the main thread. No constructor sets the listener, so results go to NO_OP unless
 * the field is assigned directly.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

public class ActionTask extends AsyncTask<Void, Void, Boolean> {

    Context context;
    String targetId;

    TaskCallback listener = TaskCallback.NO_OP;

    public ActionTask(Context context, String targetId) {
        this.context = context;
        this.targetId = targetId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return runRequest();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected Boolean runRequest() {
        return new ApiClient(context).requestAction(targetId);
    }

    protected void notifyResult(Boolean result) {
        // A null result is reported as failure, the same as false.
        if (result != null && result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
