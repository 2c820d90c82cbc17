/*
 * First step of loading a post for editing. It fetches the wall by the activity's wallId in the
 * background. Only a non-null wall is stored and starts LoadPostTask.
 */
package com.tornerio.app.phone.ui.edit_post;

import android.os.AsyncTask;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;

class LoadWallTask extends AsyncTask<Void, Void, Wall> {
    final EditPostActivity activity;

    LoadWallTask(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Wall doInBackground(Void... params) {
        return loadWallInBackground(params);
    }

    @Override
    protected void onPostExecute(Wall result) {
        onWallLoaded(result);
    }

    protected Wall loadWallInBackground(Void... params) {
        final ApiClient api = new ApiClient(activity);
        return api.getWall(activity.wallId);
    }

    protected void onWallLoaded(Wall wall) {
        // A null wall ends the chain, so no edit fragment is ever shown.
        if (wall != null) {
            activity.wall = wall;
            new LoadPostTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
