/*
 * Sends the activation email for one address and moves the flow to its confirm step. A progress
 * dialog covers the request. On success the task starts an activation check and turns the action
 * bar's next action into a resend link. It then swaps the send fragment for the confirm fragment
 * in one back-stack transaction, so popping the stack restores the send step. On failure it shows
 * an invalid-email warning.
 */
package com.tornerio.app.phone.ui.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

public class ActivationEmailTask extends AsyncTask<Void, Void, Boolean> {
	final TaskAccountActivationActivity activity;
	private ProgressDialog progressDialog;
	
	
	String token, email;
	
	public ActivationEmailTask(TaskAccountActivationActivity activity, String token, String email) {
		super();
		this.activity = activity;
		this.token = token;
		this.email = email;
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return sendEmail();
	}
	
	@Override
	protected void onPostExecute(final Boolean success) {
		onEmailSent(success);
	}
	
	protected Boolean sendEmail() {
		// Only the token and the email are passed; every other argument of sendActivationEmail is
		// null.
		return new ApiClient(activity).sendActivationEmail(null, token, null, null, null, null, null, email);
	}
	
	protected void onEmailSent(final Boolean success) {
		progressDialog.dismiss();
		if(success){
			new ActivationCheckTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
			activity.actionBar.setActionbarNextLabel(R.string.task_activate_account_resend);
			activity.actionBar.setActionbarNextActionClickListener(new ResendClickListener(this));
			// activity.confirmFragment is non-null here because onEmailSubmit creates it before
			// starting this task. Detaching sendFragment destroys its view but keeps the instance,
			// and addToBackStack lets resetSendFragment undo the whole transaction.
			activity.getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_half_left, R.anim.slide_in_half_left, R.anim.slide_out_right)
			.add(R.id.id_container, activity.confirmFragment, "mTaskAccountActivationConfirmFragment")
			.hide(activity.sendFragment)
			.detach(activity.sendFragment)
			.addToBackStack("mTaskAccountActivationConfirmFragment")
			.commit();
		}else{
			new AlertDialog.Builder(activity)
				.setTitle(activity.getResources().getString(R.string.label_global_warning))
				.setMessage(activity.getResources().getString(R.string.error_response_invalid_email))
				.setPositiveButton(R.string.label_global_ok, null)
				.show();
		}
	}
}
