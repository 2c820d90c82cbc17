package com.tornerio.app.exlib.composited.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * "More comments" line under the comment previews; the count goes into a format string.
 */
public class PostCommentReadMoreSegment extends FrameLayout {
    private static final String TAG = ELibsLog.getLogTag(PostCommentReadMoreSegment.class);
    TextView moreText;
    int formatRes = 0;

    public PostCommentReadMoreSegment(Context context) {
        this(context, null);
    }

    public PostCommentReadMoreSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_comment_read_more, this, true);
        moreText = (TextView) findViewById(ResourceIds.comment_read_more);
    }

    /**
     * The format takes the count as its one argument.
     */
    public void setMoreFormatResource(int format) {
        formatRes = format;
    }

    public void setLabel(int format) {
        setMoreFormatResource(format);
    }

    /**
     * A count of 0 or less hides the line.
     */
    public void setMoreCount(int count) {
        if (count <= 0 || formatRes == 0) {
            setVisibility(GONE);
        } else {
            moreText.setText(getContext().getString(formatRes, count));
            setVisibility(VISIBLE);
        }
    }
}
