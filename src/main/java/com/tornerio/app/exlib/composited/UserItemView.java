/*
 * User row with a profile image, a display name, an @-prefixed username and a follow button. The
 * follow button's state, visibility, click tag and per-state click listeners are all passed
 * straight to FollowButton, and this class keeps no follow state of its own. Child views are found
 * in setupViews and used without null checks afterwards.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.FollowButton;

public class UserItemView extends CustomizedFrameComponent {

    private static final String TAG = ELibsLog.getLogTag(UserItemView.class);

    ImageView profileImage;
    TextView displayNameText;
    TextView usernameText;
    FollowButton followButton;

    public UserItemView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
    }

    @Override
    protected int getLayout() {
        return LayoutRes.item_user;
    }

    @Override
    protected void setupViews() {
        profileImage = (ImageView) findViewById(ResourceIds.id_user_profile_image);
        displayNameText = (TextView) findViewById(ResourceIds.id_user_displayname_text);
        usernameText = (TextView) findViewById(ResourceIds.id_user_username_text);
        followButton = (FollowButton) findViewById(ResourceIds.id_user_follow_button);
    }

    public ImageView getProfileImage() {
        return this.profileImage;
    }

    public void setDisplayNameLabel(String text) {
        displayNameText.setText(text);
    }

    public void setUserNameLabel(String text) {
        // Adds the @ prefix, so "user1" shows as "@user1"; pass the name without it.
        usernameText.setText("@" + text);
    }

    public void setFollowState(boolean state) {
        // Sets a given state, whereas refreshFollowState calls toggle with no value.
        followButton.setCurrentState(state);
    }

    public void refreshFollowState() {
        followButton.toggle();
    }

    /**
     * GONE rather than INVISIBLE frees the button's space in the layout.
     */
    public void setFollowButtonVisibility(boolean isVisible) {
        if ( isVisible)
            followButton.setVisibility(VISIBLE);
        else
            followButton.setVisibility(GONE);
    }

    public void setFollowButtonClickTag(Object obj) {
        followButton.setButtonClickTag(obj);
    }

    /**
     * The on and off states each have their own listener, set by this method and the next.
     */
    public void setUserFollowStateOnClick(OnClickListener onClickListener) {
        followButton.setStateOnClick(onClickListener);
    }

    public void setUserFollowStateOffClick(OnClickListener onClickListener) {
        followButton.setStateOffClick(onClickListener);
    }
}
