/*
 * Uploads a picked image as the user's banner on a background thread behind a non-cancelable
 * progress dialog. On success, it clears Picasso's disk cache and reloads the banner from the
 * server into the fragment's banner view.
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

class UploadPhotoTask extends AsyncTask<Uri, Void, Boolean> {


    final UserSettingFragment fragment;

    ProgressDialog progressDialog;

    UploadPhotoTask(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getContext(), R.style.TransparentProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Uri... params) {
        // Only the first Uri is uploaded, and the boolean from uploadBanner is the task result.
        return new ApiClient(this.fragment.getActivity()).uploadBanner(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        progressDialog.dismiss();
        // A null result is treated like failure, and the banner view then keeps its current image.
        if(success != null && success) {
            // The banner URL depends only on the user id, so it is the same before and after the
            // upload. Clearing the disk cache and skipping the memory cache with NO_CACHE and
            // NO_STORE makes Picasso fetch the new image instead of the old copy.
            AppHelper.clearPicassoDiskCache(fragment.getContext());
          // Same size and crop as the fragment's first banner load, so the image looks the same
          // after the refresh. The tag groups this request so it can be paused or cancelled by
          // tag.
          Picasso.with(this.fragment.getActivity())
                   .load(UserUris.getBannerUrl(AppPreferences.getUserId(this.fragment.getActivity())))
                 .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                   .resize(200, 200)
                   .centerCrop()
                   .tag(this)
                   .into(fragment.getBannerImageView());
        }
    }
}
