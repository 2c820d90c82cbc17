/*
 * Passes a tap on the header's photos entry to the fragment listener's onMediaClick and logs it
 * under the media_list action.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;

class MediaClickListener implements View.OnClickListener {
    final WallFragment fragment;

    MediaClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onMediaClick();
        Analytics.trackClick(fragment.screenName, "media_list", "wall_header");
    }
}
