/*
 * Opens the wall's about view through a view intent for the URI built from the wall id, then
 * records the click for analytics.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.phone.analytics.Analytics;

class AboutClickListener implements View.OnClickListener {
    final WallFragment fragment;

    AboutClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent names no target class, so the system picks the activity that handles this
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, WallUris.buildAboutUri(fragment.wallId));
        fragment.startActivity(intent);
        Analytics.trackClick(fragment.screenName, "wall_about", "wall_header");
    }
}
