/*
 * Toggles whether the user follows the wall and updates the header count and write access at once.
 * It then sends the new state to the server on a background thread and logs the click.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.FollowTask;

class FollowClickListener implements View.OnClickListener {
    final WallFragment fragment;

    FollowClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The local flag flips before the request runs, so the screen shows the change while the
        // task is still pending.
        fragment.wall.is_following = !fragment.wall.is_following;
        fragment.wallHeader.updateFollowerCount();
        fragment.updateWriteAccess();

        new FollowTask(
                fragment.context,
                "wall",
                fragment.wall.getID(),
                fragment.wall.is_following
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        Analytics.trackClick(fragment.screenName, "follow_wall", "wall_header");
    }
}
