/*
 * Content segment for a post note; it inherits caption and note handling from PostContentSegment
 * and adds only a getLayoutResourceId method returning a layout id.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.composited.post.base.PostContentSegment;

public class PostNoteSegment extends PostContentSegment {
    private static final String TAG = ELibsLog.getLogTag(PostNoteSegment.class);

    public PostNoteSegment(Context context) {
        super(context);
    }

    protected int getLayoutResourceId() {
        return LayoutRes.segment_post_message_note;
    }
}
