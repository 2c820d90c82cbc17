/*
 * Opens a tapped grid image: the view's default tag, set to the media id by loadThumbnail, becomes
 * a media URI started with ACTION_VIEW. An untagged view does nothing.
 */
package com.tornerio.app.phone.ui.medias;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.MediaUris;

class TagClickListener implements View.OnClickListener {
    final MediaGridFragment fragment;

    TagClickListener(MediaGridFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onClick(View v) {
        String tagData = (String) v.getTag();
        if (!TextUtils.isEmpty(tagData)) {
            fragment.context.startActivity(new Intent(Intent.ACTION_VIEW, MediaUris.buildMediaUri(tagData)));

        }
    }
}
