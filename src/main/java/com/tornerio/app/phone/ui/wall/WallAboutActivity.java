/*
 * Loads a wall in the background each time the activity starts and fills the FragmentWallAbout's
 * views with it. showWall sets the basic info first, then tells the fragment which optional
 * sections to show and fills only those. Images are loaded with Picasso and tagged with this
 * activity.
 */
package com.tornerio.app.phone.ui.wall;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.wallabout.FragmentWallAbout;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.ui.wall_interior.WallInviteFriendsActivity;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

/**
 * Shows the about page of the wall in the intent data ("wall/<id>/about"): banner, title, "@name",
 * privacy, creator, invite, description and tags.
 */
public class WallAboutActivity extends FrameActivity {

    @Override
    protected Fragment createFragment() {
        return new FragmentWallAbout();
    }

    @Override
    protected void onStart() {
        // Assigned before super.onStart() so it is already set when the base class's onStart runs.
        screenName = "wall_about";
        super.onStart();
        // Without intent data there is no wall id, so nothing is loaded and the page keeps the
        // fragment's initial contents.
        if (getIntent().getData() != null) {
            new WallAboutLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    WallUris.getWallId(getIntent().getData()));
        }
    }

    void showWall(Wall wall) {
        FragmentWallAbout about = (FragmentWallAbout) fragment;
        // A failed load yields null, and the fragment or its views may not exist yet; in either
        // case the page is left unchanged rather than failing.
        if (wall == null || about == null || about.basic_info == null) {
            return;
        }
        Picasso.with(this).load(wall.banner_image).placeholder(R.drawable.all_user_banner_placeholder_1024dp).tag(this).into(about.basic_info.banner_view);
        about.basic_info.title_view.setText(wall.title);
        // Shows the wall's name when it has one, and otherwise falls back to its id.
        about.basic_info.setWallID(TextUtils.isEmpty(wall.name) ? wall.getID() : wall.name);
        about.basic_info.setPrivate(!wall.is_public);
        if (wall.creator != null) {
            Picasso.with(this).load(UserUris.getProfileUrl(wall.creator.getID())).placeholder(R.drawable.all_user_avatar_placeholder_256dp).fit().centerCrop().transform(new CircleTransformation()).tag(this).into(about.basic_info.creator_profile_view);
            about.basic_info.creator_dsp_name_view.setText(wall.creator.display_name);
        }
        about.basic_info.invite_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallAboutActivity.this, WallInviteFriendsActivity.class);
                intent.setData(getIntent().getData());
                startActivity(intent);
            }
        });

        boolean hasDescription = !TextUtils.isEmpty(wall.description);
        boolean hasTags = wall.hashtags != null && !wall.hashtags.isEmpty();
        // Only the first two flags vary here, one for each optional section filled below; the rest
        // stay false.
        about.setWallConfig(hasDescription, hasTags, false, false, false, false);
        if (hasDescription) {
            about.description.description_view.setText(wall.description);
        }
        if (hasTags) {
            // Each tag is formatted with the prefix string and followed by a space, then the final
            // space is trimmed; tags ["a", "b"] give the prefixed a, one space and the prefixed b.
            StringBuilder tags = new StringBuilder();
            for (String tag : wall.hashtags) {
                tags.append(getString(R.string.all_hashtag_prefix, tag)).append(' ');
            }
            about.tags.tags_view.setText(tags.toString().trim());
        }
    }

    static class WallAboutLoadTask extends AsyncTask<String, Void, Wall> {
        final WallAboutActivity activity;

        WallAboutLoadTask(WallAboutActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Wall doInBackground(String... params) {
            return new ApiClient(activity).getWall(params[0]);
        }

        @Override
        protected void onPostExecute(Wall wall) {
            activity.showWall(wall);
        }
    }
}
