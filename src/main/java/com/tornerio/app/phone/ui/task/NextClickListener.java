/*
 * Handles the Done action of the follow-walls task. When at least one listed wall is followed, it
 * runs BundleActionTask with the "FOLLOW_WALLS" action, and FollowWallsCallback finishes the
 * activity on success. When none is followed, it only shows an alert with the follow-walls message
 * as its title.
 */
package com.tornerio.app.phone.ui.task;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.BundleActionTask;

class NextClickListener implements View.OnClickListener {

	final TaskFollowWallsActivity activity;
	
	NextClickListener(TaskFollowWallsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.fragment.hasFollowedWall()) {
			new BundleActionTask(activity, new FollowWallsCallback(this))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"FOLLOW_WALLS"});
		} else {
			new AlertDialog.Builder(activity)
			.setTitle(activity.getResources().getString(R.string.message_task_followwalls_alert))
			.setMessage(null)
			.setPositiveButton(activity.getResources().getString(R.string.label_global_ok), null)
			.show();
		}
		
	}

}
