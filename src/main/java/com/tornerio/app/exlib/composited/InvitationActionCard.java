/*
 * Card with an invitation image, a message and an action image, each filled by resource id through
 * its own setter after setupViews has found the child views.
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

public class InvitationActionCard extends CustomizedFrameComponent {

    private static final String TAG = ELibsLog.getLogTag(InvitationActionCard.class);

    ImageView invitationImage;
    TextView messageText;
    ImageView actionImage;

    public InvitationActionCard(Context context) {
        super(context);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs, int defStyle) {

    }

    @Override
    protected int getLayout() {
        return LayoutRes.card_user_invite_action;
    }

    @Override
    protected void setupViews() {
        invitationImage = (ImageView) findViewById(ResourceIds.id_card_invitate_image);
        messageText = (TextView) findViewById(ResourceIds.id_card_invitate_message);
        actionImage = (ImageView) findViewById(ResourceIds.id_card_invitate_action);
    }

    /**
     * All three setters assume setupViews has already run, because the fields are null before
     * that.
     */
    public void setInvitationImage(int resId) {
        invitationImage.setImageResource(resId);
    }

    /**
     * The id must name a string resource, since TextView.setText(int) looks the text up in
     * resources.
     */
    public void setInvitationMessage(int resId) {
        messageText.setText(resId);
    }

    /**
     * Takes a drawable resource id, and each call replaces the previous image.
     */
    public void setInvitationActionImage(int resId) {
        actionImage.setImageResource(resId);
    }
}
