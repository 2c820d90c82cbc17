package com.tornerio.app.phone.ui.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.tornerio.app.core.models.User;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.create_post.LoadUserTask;

class ActivationStatusTask extends LoadUserTask {
	final TaskAccountActivationActivity activity;
	
	public ActivationStatusTask(TaskAccountActivationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onUserLoaded(final User user) {
		super.onUserLoaded(user);
		// A null user changes nothing on screen.
		if(user != null){
			if (user.is_activated) {
				// Activated accounts go to TabsActivity, and this activity finishes so Back does not
				// return to it.
				activity.startActivity(new Intent(activity, TabsActivity.class));
				activity.finish();
			} else {
				// The resend hint appears only when the back stack holds the confirm step. Otherwise
				// an unactivated account shows nothing.
				if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
						.setTitle(R.string.all_oops)
						.setMessage(R.string.task_activate_account_resend_hint)
						.setPositiveButton(R.string.all_ok, null);
					dialog.show();
				}
			}
		}
		
	}
	
}
