/*
 * Returns ProfilePhotoFragment to its state before a pick. It hides the second button, restores
 * the description and the choose-existing button, clears imageUri and reloads the avatar, which
 * then shows the placeholder.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

import com.tornerio.app.phone.R;

class TryAgainClickListener implements View.OnClickListener {
    final ProfilePhotoFragment fragment;

    TryAgainClickListener(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.takePictureButton2 != null) {
            fragment.takePictureButton2.setVisibility(View.INVISIBLE);
        }
        fragment.setDescription(fragment.getString(R.string.message_info_SetProfileImage));
        fragment.setChooseExistingButton(fragment.getString(R.string.label_button_ChooseExisting), fragment.chooseExistingListener);
        // Must come before loadAvatar, which reads imageUri.
        fragment.imageUri = null;
        fragment.loadAvatar();
    }
}
