/*
 * Shows a media grid for picking one photo and returns the pick to the caller as an activity
 * result. The layout and the fragment come from FrameActivity's hooks. onStart styles a white
 * action bar whose dismiss button returns RESULT_CANCELED. A path reported through onPathToggled
 * is appended to the external images content URI and returned with RESULT_OK, and the activity
 * finishes.
 */
package com.tornerio.app.phone.ui.medias;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.ui.create_post.MediaGridFragment;
import com.tornerio.app.phone.ui.create_post.MediaSelectionListener;

public class MediaSelectActivity extends FrameActivity implements MediaSelectionListener {
    @Override
    protected int getLayoutResId() {
        return R.layout.frame_simple_actionbar;
    }

    @Override
    protected Fragment createFragment() {
        return new MediaGridFragment();
    }

    /**
     * Runs on every return to the foreground, so the styling and the dismiss listener are applied
     * again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        BackImageActionBar actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.setBackgroundColor(Color.WHITE);
        actionBar.setActionbarTitleLabel(R.string.label_title_select_photo);
        actionBar.showActionbarTitleLabel();
        actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });

    }

    @Override
    public void onPathToggled(final String path) {
        // The path is added as one encoded segment after the external images content URI, and the
        // result is returned as the intent's data.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(path).build();
        if (uri != null) {
            Intent intent = new Intent();
            intent.setData(uri);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
