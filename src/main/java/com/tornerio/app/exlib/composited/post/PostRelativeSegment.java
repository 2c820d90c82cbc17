/*
 * Section listing related media: it inflates a label and a container layout, sets the label text,
 * and hands the container to callers, who add their own child views to it.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostRelativeSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostRelativeSegment.class);
    TextView label;
    LinearLayout relatedMediasLayout;

    public PostRelativeSegment(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        layoutInflater.inflate(LayoutRes.segment_post_relative, this, true);

        label = (TextView) findViewById(ResourceIds.id_relative_label);
        relatedMediasLayout = (LinearLayout) findViewById(ResourceIds.id_relative_layout);
    }

    /**
     * The label shows the string at relatedStringFormatResId, displayed in capitals through
     * setAllCaps.
     */
    public void setLabel(int countOfRelativeMedias, int relatedStringFormatResId, int strResId) {
        label.setText(relatedStringFormatResId);
        label.setAllCaps(true);
    }

    /**
     * The returned layout is the live container, so views added to it appear inside this segment.
     */
    public LinearLayout getRelatedMediasContainer() {
        return relatedMediasLayout;
    }
}
