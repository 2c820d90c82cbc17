/*
 * Sends performAction for one target id off the UI thread and reports the Boolean reply through
 * the listener on the UI thread. doInBackground hands off to runRequest and onPostExecute to
 * notifyResult, so the request and the reporting can each be overridden on their own.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

/**
 * Runs performAction for targetId and reports onSuccess or onFailure.
 */
public class BooleanActionTask extends AsyncTask<Void, Void, Boolean> {

    Context context;
    String targetId;

    TaskCallback listener = TaskCallback.NO_OP;

    public BooleanActionTask(Context context, String targetId, TaskCallback listener) {
        this.context = context;
        this.targetId = targetId;
        this.listener = listener;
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
        // A new ApiClient is built on every run from the stored context.
        return new ApiClient(context).performAction(targetId);
    }

    protected void notifyResult(Boolean result) {
        // Both a null result and a false result count as failure.
        if (result != null && result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
