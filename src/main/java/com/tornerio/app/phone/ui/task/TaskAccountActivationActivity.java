/*
 * Hosts account activation. The send fragment collects an email, ActivationEmailTask sends it and
 * pushes the confirm fragment, and each onResume and each confirm tap builds an
 * ActivationStatusTask. That task opens TabsActivity once the account is activated. The tasks and
 * listeners reach the fragments and the action bar through these package-private fields.
 */
package com.tornerio.app.phone.ui.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;

public class TaskAccountActivationActivity extends FrameActivity implements
	ActivationCheckListener, EmailSendListener
{
	LabelActionBar actionBar;
	
	ActivationSendFragment sendFragment;
	ActivationConfirmFragment confirmFragment;
	
	/**
	 * Static, so the time of the last Back press is shared by every instance of this activity in
	 * the process.
	 */
	private static long lastBackPressTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = (LabelActionBar)
			findViewById(R.id.id_actionbar);
		actionBar.setActionbarPreviousActionImageResource(null);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_label_action_bar;
	}

	@Override
	protected Fragment createFragment() {
		sendFragment = new ActivationSendFragment();
		return sendFragment;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		onActivationCheck();
	}
	
	@Override
	public void onBackPressed() {
		// Back acts only when pressed within 2000 ms of the previous press. A press at t shows the
		// toast, one at t+1500 goes back, and one at t+2500 shows the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, getResources().getString(R.string.toast_back_tornerio), Toast.LENGTH_SHORT).show();
			lastBackPressTime =System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onEmailSubmit(String emailInput) {
		// Created once and reused, so later submits push the same confirm fragment.
		if (confirmFragment == null)
			confirmFragment = new ActivationConfirmFragment();
		
		// The email sent is read straight from sendFragment's input.
		new ActivationEmailTask(this, null, sendFragment.emailInput.getContentView().getText().toString())
			.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		if(getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	@Override
	public void onActivationCheck() {
		new ActivationStatusTask(this, this);
	}
	
	public void resetSendFragment() {
		getSupportFragmentManager().popBackStack();
		actionBar.setActionbarNextLabel(null);
	}
}
