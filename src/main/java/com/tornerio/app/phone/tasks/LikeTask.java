/*
 * Likes a post or comment in the background and reports the count the server returns through
 * onLiked, or onFailure when it is null. execute takes the type and then the id. The Flurry event
 * is logged on the worker thread before the request is sent.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class LikeTask extends AsyncTask<String, Void, Integer> {

    Context context;

    TaskCallback listener = TaskCallback.NO_OP;

    public LikeTask(Context context) {
        this.context = context;
    }

    public LikeTask(Context context, TaskCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return likeItem(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        notifyResult(result);
    }

    /**
     * params[0] is the type and params[1] the id; both must be present.
     */
    protected Integer likeItem(String... params) {
        String type = params[0];
        String id = params[1];
        // analytics data
        Map<String, String> analyticsPostParams = new HashMap<String, String>();
        analyticsPostParams.put("id", id);

        // Only "post" and "comment" (case-sensitive) are logged, but any type is still sent to the
        // server.
        if (type.equals("post")) {
            Analytics.logEventWithParams("like_post", analyticsPostParams, false);
        } else if (type.equals("comment")) {
            Analytics.logEventWithParams("like_comment", analyticsPostParams, false);
        }

        return new ApiClient(context).like(type, id);
    }

    protected void notifyResult(Integer result) {
        if (result != null) {
            // The returned number is passed on as it is; for example, 5 calls onLiked(5).
            listener.onLiked(result);
        } else {
            listener.onFailure();
        }
    }
}
