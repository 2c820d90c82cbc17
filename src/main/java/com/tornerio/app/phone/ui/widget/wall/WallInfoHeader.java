/*
 * Header for a wall screen: it inflates a layout, binds its child views, and forces its own height
 * to equal the display width. Most methods pass text, visibility, listeners or styles on to one
 * child. followerCount mirrors the followers button: setCategoryCounts seeds it, and
 * updateFollowerCount toggles the follow button and moves the count one step in the same
 * direction. showEditAction can restyle the follow button as an edit button.
 */
package com.tornerio.app.phone.ui.widget.wall;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.button.CategoricalButton;
import com.tornerio.app.exlib.button.SwitchButton;
import com.tornerio.app.exlib.widget.EditWallTutorialView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class WallInfoHeader extends FrameLayout {
    private static final String logTag = LogUtils.getTagName(WallInfoHeader.class);
    /**
     * Only setCategoryCounts and updateFollowerCount change this, so setCategoryCounts must run
     * first for the count to start from the real value.
     */
    int followerCount;

    TextView titleView;
    ImageView bannerView;
    TextView idView;
    ImageView privacyIcon;
    EditWallTutorialView editTutorialView;
    CategoricalButton postsButton;
    CategoricalButton photosButton;
    CategoricalButton followersButton;
    View moreButton;
    ImageView shareButton;

    SwitchButton followButton;

    public WallInfoHeader(Context context) {
        this(context, null);
    }

    public WallInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.comp_wall_info_header, this, true);

        titleView = (TextView)findViewById(R.id.id_wall_header_title);
        bannerView = (ImageView)findViewById(R.id.id_wall_header_banner);
        idView = (TextView)findViewById(R.id.id_wall_header_id);
        privacyIcon = (ImageView)findViewById(R.id.id_wall_header_privacy);
        editTutorialView = (EditWallTutorialView) findViewById(R.id.id_wall_header_edit_wall_tutorial);
        postsButton = (CategoricalButton)findViewById(R.id.id_wall_catalog_posts);
        photosButton = (CategoricalButton)findViewById(R.id.id_wall_catalog_photos);
        followersButton = (CategoricalButton)findViewById(R.id.id_wall_catalog_followers);
        moreButton = findViewById(R.id.id_wall_catalog_more);
        shareButton = (ImageView) findViewById(R.id.id_wall_header_share);
        followButton = (SwitchButton)findViewById(R.id.id_wall_header_action_button);
        // Height equals display width, so a display 1080 pixels wide gives a header 1080 pixels
        // tall.
        int width = AppHelper.getDisplayWidth(getContext());
        // During construction no parent has assigned params yet, so defaults are generated. A
        // parent that later adds this view with its own params replaces this height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if(lp == null)
            lp = generateDefaultLayoutParams();
        lp.height = width;
        setLayoutParams(lp);
    }

    public void setEditWallTutorialVisibility(int visibility){
        editTutorialView.setVisibility(visibility);
    }

    public void showEditAction(String wallId, boolean showEditButton, boolean isFollowing) {
        // Nothing happens when showEditButton is false.
        if(showEditButton) {
            // Use FollowingButton as Edit Button
            followButton.setOnStateStyle(getResources().getString(R.string.label_global_edit), -1, null);
            // Putting the button in its on state shows the edit label that was just set.
            followButton.setCurrentState(true);
        }
    }

    public void setWallFollowState(boolean state){
        followButton.setCurrentState(state);
    }

    public void updateFollowerCount() {
        // The button is toggled first and its new state read afterwards: becoming checked adds one
        // follower, becoming unchecked removes one. From 10, following gives 11, and unfollowing
        // then gives 10 again.
        followButton.toggle();
        if(followButton.isChecked()){
            followerCount++;
        }else {
            followerCount--;
        }
        followersButton.setCategoryCount(followerCount);
    }

    public void setFollowOnState(String label, int textColor, Drawable background) {
        followButton.setOnStateStyle(label, textColor, background);
    }

    public void setWallFollowStateOnClick(OnClickListener onClickListener) {
        followButton.setStateOnClick(onClickListener);
    }

    public void setFollowOffState(String label, int textColor, Drawable background) {
        followButton.setOffStateStyle(label, textColor, background);
    }

    public void setWallFollowStateOffClick(OnClickListener onClickListener) {
        followButton.setStateOffClick(onClickListener);
    }

    public ImageView getBannerImage(){
        return bannerView;
    }


    public void setWallTitleLable(String title){
        titleView.setText(title);
    }

    public void setWallIDLabel(String id){
        idView.setText(id);
    }

    public void setPrivate(boolean isPrivate){
        if(isPrivate) {
            privacyIcon.setVisibility(VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so no gap is left where the icon was.
            privacyIcon.setVisibility(GONE);
        }
    }

    public void setCategoryCounts(int posts, int photos, int followers) {
        postsButton.setCategoryCount(posts);
        photosButton.setCategoryCount(photos);
        followersButton.setCategoryCount(followers);
        // Keeps the counter in step with the number just shown.
        this.followerCount = followers;
    }

    public void setShareClickListener(View.OnClickListener onClickListener) {
        shareButton.setOnClickListener(onClickListener);
    }

    public void setShareButtonVisibility(int visibility) {
        shareButton.setVisibility(visibility);
    }

    public void setPostsCategoricalClickListener(OnClickListener onClick){
        postsButton.setOnClickListener(onClick);
    }

    public void setPhotosCategoricalClickListener(OnClickListener onClick) {
        photosButton.setOnClickListener(onClick);
    }

    public void setFollowersCategoricalClickListener(OnClickListener onClick) {
        followersButton.setOnClickListener(onClick);
    }

    public void setMoreClickListener(OnClickListener onClick) {
        moreButton.setOnClickListener(onClick);
        // The more view and its image get the same listener, so a tap on either one triggers it.
        findViewById(R.id.id_wall_catalog_more_image).setOnClickListener(onClick);
    }
}
