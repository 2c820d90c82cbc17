/*
 * Hosts a MediaGridFragment inside a frame with a back-arrow action bar, opened with a slide-in
 * and closed with a slide-out. The fragment receives the launching Intent's extras unchanged. When
 * a Wall is passed under "EXTRA_DATA", the fragment also gets a header with the wall's title, an
 * optional description and a button that opens the wall. The activity serves as the grid's
 * MediaGridCallback but does nothing when a date is selected.
 */
package com.tornerio.app.phone.ui.wall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.widget.wall.WallsViewAllHeader;

public class WallsViewAllActivity extends FrameActivity implements MediaGridCallback {
    protected BackImageActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default enter animation, so this screen slides in from the right while the
        // previous one fades out.
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        // The back arrow goes through onBackPressed so it gets the same exit animation as the
        // system back key.
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected Fragment createFragment() {
        MediaGridFragment fragment = new MediaGridFragment();
        // All launching extras, EXTRA_DATA included, become the fragment's arguments.
        fragment.setArguments(getIntent().getExtras());

        if (getIntent().hasExtra("EXTRA_DATA")) {
            // The header is built only when the extra is present, and the extra is read as a Wall.
            final Wall wall = getIntent().getExtras().getParcelable("EXTRA_DATA");
            final WallsViewAllHeader header = new WallsViewAllHeader(this);
            header.titleView.setText(wall.title);

            if (TextUtils.isEmpty(wall.description)) {
                // An empty description hides its view instead of leaving a blank line.
                header.descriptionView.setVisibility(View.GONE);
            } else {
                header.descriptionView.setText(wall.description);
            }

            header.wallButton.setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the wall with an ACTION_VIEW Intent on the URI built from its id
                    // field.
                    Intent intent = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wall.id));
                    startActivity(intent);
                }
            });
            fragment.setHeaderView(header);
        }

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_simple_actionbar;
    }

    @Override
    public void onDateSelected(String[] dateTakens) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super.onBackPressed finishes the activity, so these animations
        // apply to the exit transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
    }
}
