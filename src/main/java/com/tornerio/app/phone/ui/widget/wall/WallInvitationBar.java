/*
 * Bar of three buttons for QR code, invite link and search, inflated from a fixed layout. setTags
 * stores a string on each button, so one shared listener from setButtonClickListener can tell the
 * buttons apart by the clicked view's tag.
 */
package com.tornerio.app.phone.ui.widget.wall;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.button.IconTextCategoricalButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class WallInvitationBar extends FrameLayout {
    private static final String logTag = LogUtils.getTagName(WallInvitationBar.class);

    IconTextCategoricalButton qrCodeButton, inviteLinkButton, searchButton;

    public WallInvitationBar(Context context) {
        super(context);

        inflateLayout();
        bindViews();
    }

    int getLayout() {
        return R.layout.component_wall_invitation_selectionbar;
    }

    void inflateLayout() {
        try {
            // An out-of-memory error here is swallowed, and bindViews may then find no buttons.
            inflate(getContext(), getLayout(), this);
        } catch (OutOfMemoryError oom) {
        }
    }

    /**
     * Must run after inflateLayout, as the constructor does.
     */
    void bindViews() {
        qrCodeButton = (IconTextCategoricalButton) findViewById(R.id.id_wall_invitation_qrcode);
        inviteLinkButton = (IconTextCategoricalButton) findViewById(R.id.id_wall_invitation_invitelink);
        searchButton = (IconTextCategoricalButton) findViewById(R.id.id_wall_invitation_search);
    }

    public void setTags(String qrCode, String invite, String search){
        qrCodeButton.setTag(qrCode);
        inviteLinkButton.setTag(invite);
        searchButton.setTag(search);
    }

    /**
     * All three buttons get the same listener, so use setTags to tell them apart.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        qrCodeButton.setOnClickListener(listener);
        inviteLinkButton.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
    }
}
