/*
 * Wraps a read-more area that callers show or hide. The layout is inflated in the two-argument
 * constructor, and the one-argument constructor delegates to it with null attributes.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostReadMoreSegment extends FrameLayout {
    private static final String TAG = ELibsLog.getLogTag(PostReadMoreSegment.class);
    private FrameLayout readMoreBody;

    public PostReadMoreSegment(Context context) {
        this(context, null);
    }

    public PostReadMoreSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_read_more, this, true);
        readMoreBody = (FrameLayout) findViewById(ResourceIds.read_more_body);
    }

    /**
     * The boxed Boolean is unboxed by the if, so a null argument throws; GONE rather than
     * INVISIBLE also frees the area's space.
     */
    public void setReadMoreVisible(Boolean isVisible) {
        if (isVisible) {
            readMoreBody.setVisibility(VISIBLE);
        } else {
            readMoreBody.setVisibility(GONE);
        }
    }
}
