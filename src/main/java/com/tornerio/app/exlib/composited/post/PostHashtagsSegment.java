/*
 * Inflates a one-view layout and hands its text view to callers, which set the hashtag text and
 * any spans on it themselves. The segment keeps no state of its own.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * The hashtags of a post on one text view; callers set the text and its spans.
 */
public class PostHashtagsSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostHashtagsSegment.class);
    TextView hashtagView;

    public PostHashtagsSegment(Context context) {
        this(context, null);
    }

    public PostHashtagsSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_hashtags, this, true);
        // The lookup comes after inflation, because the view only exists once the layout is
        // attached to this segment.
        hashtagView = (TextView) findViewById(ResourceIds.post_hashtag_segment_view);
    }

    public TextView getHashtagTextView() {
        return hashtagView;
    }
}
