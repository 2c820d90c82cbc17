package com.tornerio.app.phone.ui.post_interior;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.a.Analytics;
import com.tornerio.app.phone.ui.TagActivity;

/**
 * Clickable span for one hashtag in the post text; an empty or null tag is ignored, others open
 * TagActivity with it under "tag".
 */
class PostFragment$3 extends ColorLinkSpan {
    final PostFragment fragment;
    final String hashtag;

    PostFragment$3(PostFragment postfragment, String hashtag) {
        super(postfragment);
        fragment = postfragment;
        this.hashtag = hashtag;
    }

    public void onClick(View view) {
        if (!TextUtils.isEmpty(hashtag)) {
            Intent intent = new Intent(fragment.getContext(), TagActivity.class);
            intent.putExtra("tag", hashtag);
            fragment.startActivity(intent);
            Analytics.trackClick(fragment.screenName, "hashtag", PostFragment.TYPE_POST);
        }
    }
}
