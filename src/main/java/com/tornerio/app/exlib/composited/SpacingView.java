/*
 * Blank view of a fixed color whose height is set in density-independent units to put space
 * between other content.
 */
package com.tornerio.app.exlib.composited;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.DensityUtils;
import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;

public class SpacingView extends View {

    private static final String TAG = ELibsLog.getLogTag(SpacingView.class);

    public SpacingView(Context context) {
        super(context);
        initView();
    }

    void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.spacing, null, false);
        // getColor is called from the constructor, so a subclass override runs before that
        // subclass's fields are initialized.
        setBackgroundColor(getColor());
    }

    protected int getColor() {
        return Color.WHITE;
    }

    public void setSpacing(int height) {
        // The height is scaled by density and then truncated: 8 at scale 2.0 gives 16 px, and 3 at
        // scale 1.5 gives 4.
        int heightPx = (int)(height *  (DensityUtils.getDensityScale(getContext())));
        ViewGroup.LayoutParams p = this.getLayoutParams();
        if (p == null) {
            // When there are no params yet, the spacer spans the parent's width.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        } else {
            p.height = heightPx;
        }
        setLayoutParams(p);
    }

    public void setClickTag(String tag) {
        setTag(tag);
    }
}
