/*
 * Ends the follow-walls task once BundleActionTask succeeds, finishing the activity with RESULT_OK
 * and an empty intent. Every other callback does nothing, so after a failure or error the activity
 * stays open and Done can be tapped again.
 */
package com.tornerio.app.phone.ui.task;

import android.app.Activity;
import android.content.Intent;

import com.tornerio.app.phone.tasks.TaskCallback;

class FollowWallsCallback implements TaskCallback {

	final NextClickListener parent;
	
	FollowWallsCallback(NextClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		Intent i = new Intent();
		parent.activity.setResult(Activity.RESULT_OK, i);
		parent.activity.finish();
	}
	
	@Override
	public void onFailure() {}

	@Override
	public void onLiked(int likeCount) {}

	@Override
	public void onShared(String url) {}

	@Override
	public void onError(String errorCode, String description) {}

}
