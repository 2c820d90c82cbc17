/*
 * Closes the more menu, opens the invite-friends screen for this wall and logs the click.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.phone.analytics.Analytics;

class InviteClickListener implements View.OnClickListener {
    final WallFragment fragment;

    InviteClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreDialog.dismiss();
        Intent intent = new Intent(fragment.context, WallInviteFriendsActivity.class);
        // The invite screen gets the wall through the about URI set as the intent data, not
        // through extras.
        intent.setData(WallUris.buildAboutUri(fragment.wallId));
        fragment.startActivity(intent);
        Analytics.trackClick(fragment.screenName, "invite_friends", "wall_header");
    }
}
