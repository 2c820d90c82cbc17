/*
 * Uploads a new avatar image in the background and then refreshes the profile picture shown by the
 * settings fragment. A non-cancellable progress dialog covers the work from onPreExecute until
 * onPostExecute. After a successful upload, the Picasso disk cache is cleared and the profile URL
 * for the stored user id is loaded again into the fragment's image view.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

class UploadAvatarTask extends AsyncTask<Uri, Integer, Boolean> {
    private ProgressDialog progressDialog;

    final UserSettingFragment owner;

    /**
     * The task does not start itself; the caller executes it with the image Uri.
     */
    UploadAvatarTask(UserSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Uri... avatarUris) {
        return upload(avatarUris);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(owner.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected Boolean upload(Uri... avatarUris) {
        ApiClient client = new ApiClient(owner.getActivity());
        // Only the first Uri is uploaded and any extra ones are ignored. Executing with no Uri
        // throws ArrayIndexOutOfBoundsException.
        return client.uploadAvatar(avatarUris[0]);
    }

    protected void handleResult(Boolean result) {
        progressDialog.dismiss();
        // A false or null result leaves the current picture in place.
        if (result == null || !result)
            return;
        // Runs before the load so the request below cannot be served from a file still on disk,
        // while the memory policy handles the in-memory side.
        AppHelper.clearPicassoDiskCache(owner.getContext());
        // Reload the new avatar without using cached copies
        Picasso.with(owner.getActivity()).load(UserUris.getProfileUrl(AppPreferences.getUserId(owner.getActivity())))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(new CircleTransformation(12, 224))
                .tag(this)
                .into(owner.getProfileImageView());
    }
}
