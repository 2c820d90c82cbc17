package com.tornerio.app.phone.ui.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.a.k;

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
				// Activated accounts go to TabsActivity. This activity is not finished here.
				activity.startActivity(new Intent(activity, TabsActivity.class));
			} else {
				// The resend hint appears only when e() reports more than zero. Otherwise an
				// unactivated account shows nothing.
				if (activity.getSupportFragmentManager().e() > 0) {
					k dialog = new k(activity)
						.a(R.string.all_oops)
						.b(R.string.task_activate_account_resend_hint)
						.a(R.string.all_ok, null);
					dialog.c();
				}
			}
		}
		
	}
	
}
