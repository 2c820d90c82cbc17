/*
 * Marks an item read or unread in the background and passes the server's boolean reply to the
 * listener on the main thread.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

public class MarkReadTask extends AsyncTask<String, Void, Boolean> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public MarkReadTask(Context context, TaskCallback listener) {
        this.context = context;

        // A null listener keeps the NO_OP default, so notifyResult never has to check for null.
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return markReadInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected Boolean markReadInBackground(String... params) {
        String id = params[0];
        // Only "read", in any case, maps to 1; every other value, such as "unread", maps to 0.
        int action = params[1].equalsIgnoreCase("read") ? 1 : 0;

        return new ApiClient(context).markRead(id, action);
    }

    protected void notifyResult(Boolean result) {
        if (result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
