package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.phone.a.Analytics;

class PostFragment$15 implements android.view.View.OnClickListener {
    final PostFragment fragment;

    PostFragment$15(PostFragment postfragment) {
        fragment = postfragment;
    }
    public void onClick(View view) {
        // toId is read when clicked, not when the listener is built; whichever activity handles
        // wall URIs takes the VIEW intent.
        fragment.startActivity(new Intent("android.intent.action.VIEW", WallUris.buildWallUri(fragment.toId)));
        Analytics.trackClick(fragment.screenName, "wall", PostFragment.TYPE_POST);

    }
}
