/*
 * Sends the composed post to the server in the background while a non-cancelable progress dialog
 * is shown. It reads wall, post and contentFragment directly from the owning activity, so they
 * must be set before execution. On a non-null reply the activity returns RESULT_OK with the wall's
 * id and finishes; on null an error dialog appears, and its OK button returns RESULT_CANCELED and
 * finishes.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class UpdateWallTask extends AsyncTask<Void, Void, String> {

	final CreatePostActivityNew activity;
	ProgressDialog progressDialog;

	UpdateWallTask(CreatePostActivityNew activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity, R.style.TransparentProgressDialog);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(Void... params) {
		return updateWall(params);
	}

	@Override
	protected void onPostExecute(String wallId) {
		handleResult(wallId);
	}

	protected String updateWall(Void... params) {
		// Only posts whose type is exactly "link" use createLinkPost; a null or any other type
		// goes to createPost, with the same wall id, post and source image id.
		if (activity.post.type != null && activity.post.type.equals("link")) {
			return new ApiClient(activity).createLinkPost(activity.wall.getID(), activity.post, activity.contentFragment.getSourceImageId());
		}
		return new ApiClient(activity).createPost(activity.wall.getID(), activity.post, activity.contentFragment.getSourceImageId());
	}

	protected void handleResult(String wallId) {
		progressDialog.dismiss();

		// The returned string serves only as a success flag; the intent gets the activity's wall
		// ID, not the returned value.
		if (wallId != null) {
			Intent intent = new Intent();
			intent.putExtra("updated_wall_id", activity.wall.getID());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

		} else {
			// The dialog cannot be cancelled, so the user must press OK, and the activity then
			// always finishes with RESULT_CANCELED.
			new AlertDialog.Builder(activity).setTitle(R.string.dialog_header_error).setMessage(R.string.message_error_UnknownError)
					.setPositiveButton(R.string.label_global_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							activity.setResult(Activity.RESULT_CANCELED, intent);
							activity.finish();
						}
					}).setCancelable(false).show();
		}
	}
}
