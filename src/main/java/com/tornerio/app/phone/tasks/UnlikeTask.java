/*
 * Removes a like in the background. It logs unlike_post or unlike_comment to Flurry, sends the
 * unlike request, and reports the returned count through onLiked, or a null result through
 * onFailure.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class UnlikeTask extends AsyncTask<String, Void, Integer> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    /**
     * Without a listener argument, results go to NO_OP.
     */
    public UnlikeTask(Context context) {
        this.context = context;
    }

    public UnlikeTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return unlikeInBackground(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    /**
     * params[0] is the type and params[1] the id; the id is also the only Flurry parameter.
     */
    protected Integer unlikeInBackground(String... params) {
        String type = params[0];
        String id = params[1];
        // analytics data
        Map<String, String> analyticsPostParams = new HashMap<String, String>();
        analyticsPostParams.put("id", id);

        // Types other than "post" and "comment" skip logging but are still sent to the server.
        if (type.equals("post")) {
            Analytics.logEventWithParams("unlike_post", analyticsPostParams, false);
        } else if (type.equals("comment")) {
            Analytics.logEventWithParams("unlike_comment", analyticsPostParams, false);
        }

        return new ApiClient(context).unlike(type, id);
    }

    protected void notifyResult(Integer result) {
        if (result != null) {
            // onLiked also serves unlikes, so listeners receive the new count either way.
            listener.onLiked(result);
        } else {
            listener.onFailure();
        }
    }
}
