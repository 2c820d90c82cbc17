/*
 * Selectable user row with a check icon, a profile image and a display name. applyAttributes
 * starts the row in the unchecked look, and showChecked and showUnchecked swap both the icon and
 * its tint. No checked flag is stored, so the icon is the only record of the state.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.CustomizedFrameComponent;
import com.tornerio.app.exlib.DrawableRes;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class UserInvitationView extends CustomizedFrameComponent {

    private static final String TAG = ELibsLog.getLogTag(UserInvitationView.class);

    ImageView checkImage;
    ImageView profileImage;
    TextView displayNameText;

    public UserInvitationView(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
        // Uses checkImage, so setupViews must have found it first.
        showUnchecked();
    }

    @Override
    protected int getLayout() {
        return LayoutRes.item_user_invitation;
    }

    @Override
    protected void setupViews() {
        checkImage = (ImageView) findViewById(ResourceIds.id_user_invitation_checkimage);
        profileImage = (ImageView) findViewById(ResourceIds.id_user_invitation_profile_image);
        displayNameText = (TextView) findViewById(ResourceIds.id_user_invitation_displayname_text);
    }

    /**
     * Exposed so callers can set the image content themselves.
     */
    public ImageView getProfileImage() {
        return this.profileImage;
    }

    public void setDisplayNameLabel(String text) {
        displayNameText.setText(text);
    }

    public void showChecked() {
        checkImage.setImageResource(DrawableRes.icon_invitation_checked);
        // Each look pairs its drawable with its own fixed tint color, so both lines must change
        // together.
        checkImage.setColorFilter(0xffc60202);
    }

    public void showUnchecked() {
        checkImage.setImageResource(DrawableRes.icon_invitation_uncheck);
        checkImage.setColorFilter(0xffa1a1a1);
    }
}
