/*
 * Submits the address from the send fragment. An enabled field means no stored email was
 * prefilled, so the typed address first goes through EmailConflictCheckTask. A locked, prefilled
 * address goes straight to the listener.
 */
package com.tornerio.app.phone.ui.task;

import android.os.AsyncTask;
import android.view.View;

class SendClickListener implements View.OnClickListener {

	final ActivationSendFragment fragment;
	
	SendClickListener(ActivationSendFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.emailInput.getContentView().isEnabled()) {
			new EmailConflictCheckTask(fragment, fragment.emailInput.getContentView().getText().toString()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			fragment.listener.onEmailSubmit(fragment.emailInput.getContentView().getText().toString());
		}
	}

}
