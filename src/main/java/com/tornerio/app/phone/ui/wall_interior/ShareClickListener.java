/*
 * Closes the more menu, opens the Facebook share dialog with the wall's share link as the content
 * URL, and logs the share.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.net.Uri;
import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;
import com.facebook.share.model.ShareLinkContent;

class ShareClickListener implements View.OnClickListener {
    final WallFragment fragment;

    ShareClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.moreDialog.dismiss();
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(fragment.wall.share_link))
                .build();
        // The static show helper takes the host activity, not the fragment.
        com.facebook.share.widget.ShareDialog.show(fragment.getActivity(), content);

        Analytics.trackClick(fragment.screenName, "share_to_fb", "wall_header");
    }
}
