/*
 * Forwards a confirm-button tap to the fragment's host listener, which checks account activation.
 */
package com.tornerio.app.phone.ui.task;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ActivationConfirmFragment fragment;
	
	ConfirmClickListener(ActivationConfirmFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.listener.onActivationCheck();
	}

}
