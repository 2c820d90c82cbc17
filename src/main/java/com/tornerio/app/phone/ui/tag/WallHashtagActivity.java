/*
 * Shows the media posted with one hashtag on one wall and lets the user post to that wall with the
 * hashtag already filled in. The intent supplies the tag as EXTRA_ID and the Wall as EXTRA_DATA.
 * createFragment builds the media grid, and onCreate gives it "walltag" arguments and sets up the
 * wall-name overlay and action bar. Dismissing the overlay swaps in TagTabsFragment for the tag
 * alone. The next action opens CreatePostActivityNew for a result, and an OK result reloads the
 * grid.
 */
package com.tornerio.app.phone.ui.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;

import java.util.ArrayList;

public class WallHashtagActivity extends FrameActivity implements MediaGridCallback {
    MediaGridFragment mediaFragment;

    TextView wallNameView;
    ImageView dismissIcon;
    LabelActionBar actionBar;

    Wall wall;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wall_hashtag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);

        // mediaFragment is assigned only in createFragment, so this code relies on the base
        // onCreate having already built it. The grid receives only the wall's id, not the Wall
        // object.
        Bundle args = new Bundle();
        args.putString("EXTRA_ID", getIntent().getStringExtra("EXTRA_ID"));
        args.putString("EXTRA_DATA", ((Wall) getIntent().getParcelableExtra("EXTRA_DATA")).id);
        args.putString("EXTRA_TYPE", "walltag");

        mediaFragment.setArguments(args);

        // The wall is kept for the screen parameters in onStart and for startCreatePost.
        wall = getIntent().getParcelableExtra("EXTRA_DATA");

        wallNameView = (TextView) findViewById(R.id.activity_wall_hashtag_wall_name);
        wallNameView.setText(getResources().getString(R.string.label_post_link_to_parent, wall.title));
        dismissIcon = (ImageView) findViewById(R.id.activity_wall_hashtag_dismiss_icon);

        dismissIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss replaces the wall-scoped grid with tag tabs not limited to a wall ("tag"
                // instead of "walltag"). It then hides the overlay and the create-post action,
                // since both refer to the wall.
                TagTabsFragment tabFragment = new TagTabsFragment();
                tabFragment.setTagId(getIntent().getStringExtra("EXTRA_ID"));

                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(R.id.id_container, tabFragment)

                        .commit();

                Analytics.trackClick(screenName, "dismiss", null);

                wallNameView.setVisibility(View.GONE);
                dismissIcon.setVisibility(View.GONE);

                actionBar.setActionbarNextVisibility(View.GONE);
            }
        });


        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.all_hashtag_prefix, getIntent().getStringExtra("EXTRA_ID")));
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Wall selectedWall = getIntent().getParcelableExtra("EXTRA_DATA");

        // Creating a post is offered only on writable walls; on other walls the next action is
        // hidden.
        if (selectedWall.is_writable) {
            actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Activated accounts go straight to post creation. Otherwise an
                    // AccountActivationCheck is created with this activity as both owner and
                    // context.
                    if (AppPreferences.isActivated(WallHashtagActivity.this))
                        startCreatePost();
                    else {
                        new AccountActivationCheck(WallHashtagActivity.this, WallHashtagActivity.this);
                    }
                }
            });
        } else {
            actionBar.setActionbarNextVisibility(View.GONE);
        }
    }

    @Override
    protected Fragment createFragment() {
        mediaFragment = new MediaGridFragment();

        // Empty header that leaves room for the wall name overlay
        View view = new View(this);
        // The header's height comes from a dimension resource, so the first grid row starts below
        // the overlay.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.wall_hashtag_medias_header_size)));

        mediaFragment.setHeaderView(view);

        return mediaFragment;
    }

    @Override
    public void onStart() {
        screenName = "wall_hashtag_medias";

        // wall is set in onCreate, which runs before onStart, so it is available here.
        screenParams.put("id", wall.id);

        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This fade and slide-out mirrors the slide-in applied in onCreate.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. 2561 is the request code used by
        // startCreatePost, so a finished post reloads the grid.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 2561:
                mediaFragment.reload();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDateSelected(String[] date) {
    }

    public void startCreatePost() {
        Intent addPictureIntent = new Intent(WallHashtagActivity.this, CreatePostActivityNew.class);
        addPictureIntent.putExtra("wall", wall);
        addPictureIntent.putExtra("default_wall_id", wall.id);
        addPictureIntent.putExtra("default_wall_title", wall.title);
        // The hashtag is sent as a one-element list under EXTRA_DATA, so the new post starts
        // tagged with it.
        ArrayList<String> tagList = new ArrayList<String>();
        tagList.add(getIntent().getStringExtra("EXTRA_ID"));
        addPictureIntent.putExtra("EXTRA_DATA", tagList);
        if (AppPreferences.isActivated(WallHashtagActivity.this))
            startActivityForResult(addPictureIntent, 2561);
        else {
            new AccountActivationCheck(WallHashtagActivity.this, WallHashtagActivity.this);
        }

        // The click is tracked in both branches, whether or not the account is activated.
        Analytics.trackClick(screenName, "add_post", "action_bar");
    }
}
