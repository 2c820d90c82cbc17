/*
 * Hosts a single line view taken from a layout and lets callers inset it by the same amount from
 * the left and right edges.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * A thin horizontal line.
 */
public class DividerLineView extends FrameLayout {
    private static final String TAG = ELibsLog.getLogTag(DividerLineView.class);
    View line;

    public DividerLineView(Context context) {
        this(context, null);
    }

    public DividerLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_divider_line, this, true);
        line = findViewById(ResourceIds.divider_line);
    }

    /**
     * The margin is in pixels, on both sides.
     */
    public void setMarginHorizontal(int margin) {
        // LayoutParams here resolves to FrameLayout.LayoutParams, so the line's parent must give
        // it that kind of params or the cast fails.
        LayoutParams params = (LayoutParams) line.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        // setLayoutParams asks for a new layout pass; changing the margin fields alone would not
        // take effect until something else triggered one.
        line.setLayoutParams(params);
    }
}
