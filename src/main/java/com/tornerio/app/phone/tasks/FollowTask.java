/*
 * Follows or unfollows one target off the UI thread, logging a Flurry event before the request and
 * turning the Boolean reply into onSuccess or onFailure on the UI thread. The follow flag picks
 * both the event name and the ApiClient call, and type is passed straight through to the API.
 */
package com.tornerio.app.phone.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows or unfollows a target of the given type. The callback gets onSuccess or onFailure only.
 */
public class FollowTask extends AsyncTask<Void, Void, Boolean> {

    Context context;
    String type;
    String targetId;
    boolean follow;

    TaskCallback listener = TaskCallback.NO_OP;

    /**
     * Keeps the NO_OP listener, so the result is not reported to anyone.
     */
    public FollowTask(Context context, String type, String targetId, boolean follow) {
        this.context = context;
        this.type = type;
        this.targetId = targetId;
        this.follow = follow;
    }

    public FollowTask(Context context, String type, String targetId, boolean follow, TaskCallback listener) {
        this.context = context;
        this.type = type;
        this.targetId = targetId;
        this.follow = follow;
        this.listener = listener;
    }

    /**
     * The event is logged before the request runs, so it is recorded even when the request then
     * fails. For example, follow=true and type "wall" log "follow_wall" with {"id": targetId} and
     * then call follow("wall", targetId).
     */
    @Override
    protected Boolean doInBackground(Void... params) {

        // analytics data
        Boolean result = null;
        // The map always holds one entry, so logEventWithParams takes its branch that passes
        // parameters.
        Map<String, String> analyticsPostParams = new HashMap<String, String>();
        analyticsPostParams.put("id", targetId);
        if (follow) {
            // Types other than "user" and "wall" log no event but still send the request.
            if (type.equals("user")) {
                Analytics.logEventWithParams("follow_user", analyticsPostParams, false);
            } else if (type.equals("wall")) {
                Analytics.logEventWithParams("follow_wall", analyticsPostParams, false);
            }
            result = new ApiClient(context).follow(type, targetId);
        } else {
            if (type.equals("user")) {
                Analytics.logEventWithParams("unfollow_user", analyticsPostParams, false);
            } else if (type.equals("wall")) {
                Analytics.logEventWithParams("unfollow_wall", analyticsPostParams, false);
            }
            result = new ApiClient(context).unfollow(type, targetId);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected void notifyResult(Boolean result) {
        // Both a null result and a false result are reported as onFailure.
        if (result != null && result) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
