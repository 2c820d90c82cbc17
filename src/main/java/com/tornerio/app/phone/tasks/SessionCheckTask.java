/*
 * Calls signOut on a new ApiClient off the UI thread. The Boolean reply is reported on the UI
 * thread, as onSuccess for true and onFailure for false. The constructor keeps NO_OP when given a
 * null listener, so the task can run with no one to report to.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

/**
 * Checks the current session and reports onSuccess or onFailure.
 */
public class SessionCheckTask extends AsyncTask<Void, Void, Boolean> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public SessionCheckTask(Context context, TaskCallback listener) {
        this.context = context;
        // A null listener keeps NO_OP.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return signOutInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    /**
     * The params are not read.
     */
    protected Boolean signOutInBackground(Void... params) {
        return new ApiClient(context).signOut();
    }

    protected void notifyResult(Boolean result) {
        if (result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
