/*
 * Handles the follow button of a row in UserListFragment while the row is in the not-followed
 * state. It flips the row's User in place, redraws the row, and starts a FollowTask carrying the
 * new state.
 */
package com.tornerio.app.phone.ui.user;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.User;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.tasks.FollowTask;

class FollowToggleClickListener implements View.OnClickListener {

	final UserListFragment owner;
	final UserItemView itemView;

	FollowToggleClickListener(UserListFragment owner, UserItemView itemView) {
		this.owner = owner;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the User that bindItemView attaches with setFollowButtonClickTag, and the
		// same object is held in the list's items, so the flip below also changes the list data.
		User user = (User) v.getTag();
		if (user != null) {

			// Example: false becomes true, and that true is the value FollowTask receives.
			user.is_following = !user.is_following;
			itemView.refreshFollowState();

			new FollowTask(owner.context, "user",
					user.getID(), user.is_following)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			Log.i(UserListFragment.TAG, "Follow wall: (" + user.getID() + ","
					+ user.display_name + ") state:" + user.is_following);
		}
	}
}
