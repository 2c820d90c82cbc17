package com.tornerio.app.phone.ui.category;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

/**
 * Follow button: toggles at once with no confirmation, unlike the unfollow listener.
 */
class WallFollowClickListener implements View.OnClickListener {

    final CategoryWallListFragment fragment;
    final WallPreviewView wallView;

    WallFollowClickListener(CategoryWallListFragment fragment, WallPreviewView wallView) {
        this.fragment = fragment;
        this.wallView = wallView;
    }

    @Override
    public void onClick(View view) {
        Wall tag = (Wall) view.getTag();
        if (tag != null) {
            tag.is_following = !tag.is_following;
            wallView.refreshFollowState();

            // Sends the state after the flip, on the thread pool.
            new FollowTask(fragment.context, "wall", tag.getID(), tag.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

            Log.i(CategoryWallListFragment.TAG, "Follow wall: (" + tag.getID() + "," + tag.title + ") state:" + tag.is_following);
        }
    }
}
