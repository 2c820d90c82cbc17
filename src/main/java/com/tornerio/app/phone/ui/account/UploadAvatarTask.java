/*
 * Uploads the first URI passed to execute through ApiClient.uploadAvatar on a background thread,
 * with an indeterminate, non-cancelable progress dialog showing meanwhile. Back on the main
 * thread, it dismisses the dialog. Only when the result is true does it reload the avatar and
 * notify the fragment's callback.
 */
package com.tornerio.app.phone.ui.account;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;

class UploadAvatarTask extends AsyncTask<Uri, Void, Boolean> {
    final ProfilePhotoFragment fragment;
    private ProgressDialog progressDialog;

    UploadAvatarTask(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(fragment.getActivity(), null, null, true, false);
    }

    @Override
    protected Boolean doInBackground(Uri... params) {
        return uploadImage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUploadResult(result);
    }

    protected Boolean uploadImage(Uri... params) {
        ApiClient apiClient = new ApiClient(fragment.getActivity());
        return apiClient.uploadAvatar(params[0]);
    }

    protected void onUploadResult(Boolean success) {
        progressDialog.dismiss();
        // A null result is treated like false, so it skips both the reload and the notification.
        if (success != null && success) {
            fragment.loadAvatar();
            fragment.callback.onProfileUpdated();
        }
    }
}
