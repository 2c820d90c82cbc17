/*
 * Second step of loading a post for editing, started by LoadWallTask once the wall is stored. It
 * fetches the post by the activity's postId on a background thread. On the main thread it builds
 * an EditPostFragment from that post and the activity's wall, then adds it under the tag "frame".
 */
package com.tornerio.app.phone.ui.edit_post;

import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class LoadPostTask extends AsyncTask<Void, Void, Post> {
    final EditPostActivity activity;

    LoadPostTask(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Post doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Post result) {
        showPostFragment(result);
    }

    protected Post loadInBackground(Void... params) {
        final ApiClient api = new ApiClient(activity);
        // Runs off the main thread; a failed fetch gives null, which showPostFragment skips.
        return api.getPost(activity.postId);
    }

    protected void showPostFragment(Post post) {
        // Don't show edit fragment if we weren't able to get the Post object
        if (post != null && !activity.getSupportFragmentManager().isDestroyed()) {
            activity.postFragment = new EditPostFragment();
            activity.postFragment.setWall(activity.wall);
            final Bundle args = new Bundle();
            args.putParcelable("default_post", post);
            args.putParcelable("default_wall", activity.wall);
            activity.postFragment.setArguments(args);
            // commitAllowingStateLoss lets a result that arrives after state saving still add the
            // fragment. The "frame" tag is what onCreate looks for after recreation.
            activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.id_container, activity.postFragment, "frame")
                .commitAllowingStateLoss();
        }
       
    }

    
}
