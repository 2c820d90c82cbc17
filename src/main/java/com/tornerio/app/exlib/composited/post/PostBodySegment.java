/*
 * Content segment for a post body; it inherits all inflation and caption and note handling from
 * PostContentSegment and adds only a getLayoutResourceId method returning a layout id.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.composited.post.base.PostContentSegment;

public class PostBodySegment extends PostContentSegment {
    private static final String TAG = ELibsLog.getLogTag(PostBodySegment.class);

    public PostBodySegment(Context context) {
        super(context);
    }

    protected int getLayoutResourceId() {
        return LayoutRes.segment_post_content;
    }
}
