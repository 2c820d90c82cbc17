/*
 * Returns to the send step when resend is tapped, through the activity that started the email
 * task.
 */
package com.tornerio.app.phone.ui.task;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

	final ActivationEmailTask task;
	
	ResendClickListener(ActivationEmailTask task) {
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		task.activity.resetSendFragment();
	}

}
