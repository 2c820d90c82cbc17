package com.tornerio.app.phone.ui.tag;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.tasks.FollowTask;

/**
 * Runs only after the user confirms the unfollow dialog. It flips the flag, redraws the row, then
 * sends the new state.
 */
class UnfollowConfirmListener implements DialogInterface.OnClickListener {
	final UnfollowClickListener parent;
	final Wall wall;
	
	UnfollowConfirmListener(UnfollowClickListener parent, Wall wall) {
		this.parent = parent;
		this.wall = wall;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A second confirm, from a dialog opened before the first one was confirmed, finds the wall
		// already unfollowed and does nothing.
		if (!wall.is_following) {
			return;
		}
		// The flag is flipped before FollowTask runs, so the row shows the new state while the
		// request is still in flight.
		wall.is_following = !wall.is_following;
		parent.wallView.refreshFollowState();
		new FollowTask(parent.fragment.context, "wall", wall.getID(), wall.is_following)
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		Log.i(TagWallsFragment.TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
	}
}
