/*
 * Launches MediaSelectActivity through the profile-photo fragment with request code 0. The result
 * therefore returns to that fragment's own onActivityResult, which reads the picked image's URI.
 */
package com.tornerio.app.phone.ui.account;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.ui.medias.MediaSelectActivity;

class ChooseExistingClickListener implements View.OnClickListener {
    final ProfilePhotoFragment fragment;

    ChooseExistingClickListener(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MediaSelectActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
}
