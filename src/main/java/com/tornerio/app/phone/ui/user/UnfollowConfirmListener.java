/*
 * Runs when the unfollow dialog is confirmed. It flips the header's follow display back, starts a
 * FollowTask with false for the captured id, and records the click under the fragment's screen
 * name.
 */
package com.tornerio.app.phone.ui.user;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.FollowTask;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {

	final UnfollowClickListener owner;
	final String userId;

	UnfollowConfirmListener(UnfollowClickListener owner, String userId){
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		
		owner.owner.profileView.toggleFollow();
		
		// Uses the id copied when the dialog opened, not the fragment's userId as it stands now.
		new FollowTask(owner.owner.context, "user", userId, false)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		Analytics.trackClick(owner.owner.screenName, "unfollow_user", "user_header");
	}
}
