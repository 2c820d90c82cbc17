/*
 * Passes a tap on the header's followers entry to the fragment's listener, which is either the
 * attached activity or the no-op default, and logs it.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;

class FollowersClickListener implements View.OnClickListener {
    final WallFragment fragment;

    FollowersClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onFollowersClick();
        Analytics.trackClick(fragment.screenName, "wall_followers", "wall_header");
    }
}
