/*
 * Sends one bundle action request in the background, named by the first execute argument, and maps
 * the returned Bundle to success or failure on the main thread. Only params[0] is read.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.core.request.ApiClient;

public class BundleActionTask extends AsyncTask<String, Void, Bundle> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public BundleActionTask(Context context, TaskCallback listener) {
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
        // An empty or null first argument skips the request and returns null, which notifyResult
        // reports as failure.
        if (TextUtils.isEmpty(params[0])) {
            return null;
        } else {
            return new ApiClient(context).performBundleAction(params[0]);
        }
    }

    protected void notifyResult(Bundle result) {
        // Success needs a "result" boolean that is true; if the key is missing, it defaults to
        // false.
        if (result != null && result.getBoolean("result", false)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
