/*
 * Compact wall preview row showing a square banner, the title, follower and post counts, and a
 * follow button. setWall stores a non-null wall and runs populate, which fills each view in turn.
 * Each step checks its view for null, because inflation may have produced none. The follow button
 * is hidden when the current user created the wall; otherwise it mirrors is_following and carries
 * the wall as its click tag, while its click handlers come from outside.
 */
package com.tornerio.app.phone.ui.preview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.button.FollowButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

public class WallPreviewView extends BaseWallPreview implements WallBindable {
    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(WallPreviewView.class);

    ImageView bannerView;
    TextView titleView, infoView;
    FollowButton followButton;

    Wall wall;
    int bannerSize;

    public WallPreviewView(Context context) {
        super(context);
    }

    @Override
    public void setWall(Wall wall) {
        // A null wall is ignored, keeping the previous wall and what is already displayed.
        if (wall != null) {
            this.wall = wall;

            populate();
        }
    }

    public Wall getWall() {
        return wall;
    }
    @Override
    protected int getLayout() {
        return R.layout.item_wall_preview_tiny;
    }

    protected void bindViews() {
        bannerView = (ImageView) findViewById(R.id.id_wall_preview_banner);
        titleView = (TextView) findViewById(R.id.id_wall_preview_title);
        infoView = (TextView) findViewById(R.id.id_wall_preview_info);
        followButton = (FollowButton) findViewById(R.id.id_wall_preview_follow_button);

        // 72dp in pixels, e.g. 144 at density 2.0, used for both the width and the height of the
        // banner.
        bannerSize = (int) (72 * AppHelper.getDisplayDensity(getContext()));
    }

    protected void populate() {
        loadBanner();
        bindTitle();
        bindInfo();
        bindFollowButton();
    }
    void loadBanner()
    {
        if (bannerView != null) {
            // Without a banner URL the placeholder itself is loaded; otherwise it shows only while
            // the image loads. tag(this) lets requests for this view be paused or cancelled
            // through Picasso by tag.
            if (wall.banner_image == null) {
                Picasso.with(getContext())
                        .load(R.drawable.all_user_banner_placeholder_1024dp)
                        .resize(bannerSize, bannerSize)
                        .centerCrop()
                        .noFade()
                        .tag(this)
                        .into(bannerView);
            } else {
                Picasso.with(getContext())
                        .load(wall.banner_image)
                        .placeholder(R.drawable.all_user_banner_placeholder_1024dp)
                        .resize(bannerSize, bannerSize)
                        .centerCrop()
                        .noFade()
                        .tag(this)
                        .into(bannerView);
            }
        }
    }
    void bindTitle()
    {
        if (titleView != null)
        {
           titleView.setText(wall.title);
        }
    }
    void bindInfo()
    {
        if (infoView != null) {
            // Each count is filled into its own string resource, and the two results are joined
            // with a comma and a space.
            infoView.setText(getResources().getString(R.string.number_follower, wall.followers_count) + ", " + getResources().getString(R.string.number_post, wall.posts_count));
        }
    }
    void bindFollowButton()
    {
        if (followButton != null)
        {
            // wall.creator must be non-null here; it hides the button for a wall created by the
            // current user, so nobody follows their own wall.
            if (AppPreferences.isCurrentUser(getContext(), wall.creator.uid)) {
                followButton.setVisibility(GONE);
            } else {
                followButton.setVisibility(VISIBLE);
                followButton.setCurrentState(wall.is_following);
                followButton.setButtonClickTag(wall);
            }
        }
    }
    public void refreshFollowState(){
        // Unlike the bind methods, this does not check for null, so it requires the follow button
        // from the layout; it flips the button's shown state.
        followButton.toggle();
    }
    public void setWallFollowStateOnClick(View.OnClickListener listener){
        // The wall for a click is available from the button's click tag set in bindFollowButton.
        followButton.setStateOnClick(listener);
    }
    public void setWallFollowStateOffClick(View.OnClickListener listener){
        followButton.setStateOffClick(listener);
    }
}
