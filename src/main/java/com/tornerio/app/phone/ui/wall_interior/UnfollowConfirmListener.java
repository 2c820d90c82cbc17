/*
 * Carries out a confirmed unfollow: it clears the follow flag and refreshes the header count and
 * write access. It then sends the change to the server in the background and logs it.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.FollowTask;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener parent;

    UnfollowConfirmListener(UnfollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A second confirm, from a dialog opened before the first one was confirmed, finds the wall
        // already unfollowed and does nothing.
        if (!parent.fragment.wall.is_following) {
            return;
        }
        // After the guard the flag is known to be true, so this toggle always sets it to false,
        // and the task below sends false.
        parent.fragment.wall.is_following = !parent.fragment.wall.is_following;
        parent.fragment.wallHeader.updateFollowerCount();
        // Write access is recomputed after the flag changes, because on follower-only walls it
        // mirrors the follow state.
        parent.fragment.updateWriteAccess();

        new FollowTask(
                parent.fragment.context,
                "wall",
                parent.fragment.wall.getID(),
                parent.fragment.wall.is_following
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        Analytics.trackClick(parent.fragment.screenName, "unfollow_wall", "wall_header");
    }
}
