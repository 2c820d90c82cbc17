/*
 * Checks in the background whether a typed email is already in use before it is submitted, behind
 * a progress dialog. Back on the UI thread, a true "success" flag means a conflict and shows a
 * warning. A false flag hands the address to the fragment's EmailSendListener.
 */
package com.tornerio.app.phone.ui.task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class EmailConflictCheckTask extends AsyncTask<Void, Void, Bundle> {
	ProgressDialog progressDialog;
	final ActivationSendFragment fragment;
	
	String email;
	
	public EmailConflictCheckTask(ActivationSendFragment fragment, String email) {
		super();
		this.fragment = fragment;
		this.email = email;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		return requestEmailCheck();
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		onCheckResult(result);
	}
	
	protected Bundle requestEmailCheck() {
		ApiClient client = new ApiClient(fragment.getActivity());
		return client.checkConflict(null, email);
	}
	
	protected void onCheckResult(Bundle result) {
		progressDialog.dismiss();
		// The if/else below is the whole body of this unbraced if. A result without a "success"
		// key therefore only closes the dialog and does nothing else.
		if (result.containsKey("success"))
		if (result.getBoolean("success")) {
			new AlertDialog.Builder(fragment.getActivity())
			.setTitle(fragment.getResources().getString(R.string.label_global_warning))
			.setMessage(fragment.getResources().getString(R.string.label_setting_email_conflict))
			.setPositiveButton(fragment.getResources().getString(R.string.label_global_ok), null)
			.show();
		} else {
			// The address is read again from the input at this point, not from the email field
			// given to the task.
			fragment.listener.onEmailSubmit(fragment.emailInput.getContentView().getText().toString());
		}
	}

}
