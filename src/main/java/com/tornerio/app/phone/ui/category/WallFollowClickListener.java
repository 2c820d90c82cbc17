/*
 * Toggles the follow state of the wall stored in the clicked view's tag at once, without
 * confirmation. It then redraws the wall preview, sends the new state in a FollowTask on the
 * thread pool and logs it.
 */
package com.tornerio.app.phone.ui.category;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

class WallFollowClickListener implements View.OnClickListener {

    final CategoryWallListFragment fragment;
    final WallPreviewView wallView;

    WallFollowClickListener(CategoryWallListFragment fragment, WallPreviewView wallView) {
        this.fragment = fragment;
        this.wallView = wallView;
    }

    @Override
    public void onClick(View view) {
        Wall wall = (Wall) view.getTag();
        if (wall != null) {
            // The model is flipped before the request, so the view shows the new state at once
            // whatever the request's outcome.
            wall.is_following = !wall.is_following;
            wallView.refreshFollowState();

            new FollowTask(fragment.context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

            Log.i(CategoryWallListFragment.TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
        }
    }
}
