/*
 * Handles the follow button of a followed row in UserListFragment by asking for confirmation
 * first. The click shows a dialog naming the user. Only the positive button reaches
 * ItemUnfollowConfirmListener, which flips the captured User, redraws the row and starts a
 * FollowTask with the new state. Cancel changes nothing.
 */
package com.tornerio.app.phone.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.User;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;

class FollowToggleConfirmListener implements View.OnClickListener {

	final UserListFragment owner;
	final UserItemView itemView;

	FollowToggleConfirmListener(UserListFragment owner, UserItemView itemView) {
		this.owner = owner;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		User u = (User) v.getTag();

		if (u != null) {
			new AlertDialog.Builder(owner.context)
					.setMessage(
							owner.getString(
									R.string.message_confirm_Unfollow,
									u.display_name))
					.setPositiveButton(R.string.label_global_yes,
							new ItemUnfollowConfirmListener(this, u))
					.setNegativeButton(R.string.label_global_cancel, null)
					.show();
		}
	}

	/**
	 * Holds the User read from the tag when the dialog opened, rather than reading the tag again
	 * at confirm time.
	 */
	class ItemUnfollowConfirmListener implements
			DialogInterface.OnClickListener {

		final FollowToggleConfirmListener owner;
		final User user;

		ItemUnfollowConfirmListener(FollowToggleConfirmListener owner,
				User user) {
			this.owner = owner;
			this.user = user;
		}

		@Override
		public void onClick(DialogInterface dlg, int which) {
			// A second confirm, from a dialog opened before the first one was confirmed, finds the
			// user already unfollowed and does nothing.
			if (!user.is_following) {
				return;
			}
			// Past the guard, is_following is true, so this sets it to false and FollowTask
			// receives false.
			user.is_following = !user.is_following;
			owner.itemView.refreshFollowState();

			new FollowTask(owner.owner.context, "user",
					user.getID(), user.is_following)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			Log.i(UserListFragment.TAG, "Follow wall: (" + user.getID() + ","
					+ user.display_name + ") state:" + user.is_following);
		}
	}
}
