/*
 * Opens the hashtag screen for the tag stored on the tapped view, passes the current wall along
 * with it, and logs the click.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.tag.WallHashtagActivity;

class HashtagClickListener implements View.OnClickListener {
    final WallFragment fragment;

    HashtagClickListener(WallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A view whose tag is missing or empty is ignored. A tag that is not a String would make
        // this cast throw.
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            Intent intent = new Intent(fragment.getContext(), WallHashtagActivity.class);
            intent.putExtra("EXTRA_DATA", fragment.wall);
            intent.putExtra("EXTRA_ID", tag);
            intent.putExtra("EXTRA_TYPE", "walltag");
            fragment.startActivity(intent);
            Analytics.trackClick(fragment.screenName, "wall_hashtag", "wall_header");
        }
    }
}
