/*
 * Asks the server in the background whether the account is activated, behind a progress dialog
 * that cannot be cancelled. The dialog is shown as soon as the task is constructed, even before it
 * is executed. onCheckDone closes it once doInBackground's result reaches the UI thread, so the
 * dialog covers the whole check.
 */
package com.tornerio.app.phone.ui.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

public class ActivationCheckTask extends AsyncTask<Void, Void, Boolean> {
	final TaskAccountActivationActivity activity;
	ProgressDialog progressDialog;
	
	public ActivationCheckTask(TaskAccountActivationActivity activity) {
		super();
		this.activity = activity;
		progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return checkActivation();
	}
	
	@Override
	protected void onPostExecute(final Boolean success) {
		onCheckDone(success);
	}
	
	protected Boolean checkActivation() {
		return new ApiClient(activity).checkAccountActivated();
	}
	
	protected void onCheckDone(final Boolean success) {
		progressDialog.dismiss();
	}
}
