/*
 * Starts an UploadAvatarTask for the fragment's current imageUri on the shared thread-pool
 * executor, so uploads from repeated taps can run side by side rather than one after another.
 */
package com.tornerio.app.phone.ui.account;

import android.os.AsyncTask;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ProfilePhotoFragment fragment;

    ConfirmClickListener(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new UploadAvatarTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.imageUri);
    }
}
