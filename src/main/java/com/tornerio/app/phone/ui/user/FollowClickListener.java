/*
 * Click handler for the follow control in UserInfoFragment's header. It flips the header's follow
 * display, starts a FollowTask with true on the thread pool, and records an analytics click.
 */
package com.tornerio.app.phone.ui.user;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.FollowTask;

class FollowClickListener implements View.OnClickListener {

	final UserInfoFragment owner;
	FollowClickListener(UserInfoFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Both fields come from the owning fragment, and userName is only set by bindUser, so
		// clicks before the profile row loads do nothing.
		if (!TextUtils.isEmpty(owner.userId) && !TextUtils.isEmpty(owner.userName)){
			String input_userId = owner.userId;
			
			owner.profileView.toggleFollow();
			
			new FollowTask(owner.context, "user", input_userId, true)
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			Analytics.trackClick(owner.screenName, "follow_user", "user_header");
		}
	}
}
