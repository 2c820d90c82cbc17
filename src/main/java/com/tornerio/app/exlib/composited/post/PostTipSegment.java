/*
 * Tip card: it inflates a layout holding an image button, a title and a message, then lets callers
 * set their content and attach a tag and listener to that button.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostTipSegment extends FrameLayout {
    private static final String TAG = ELibsLog.getLogTag(PostTipSegment.class);
    ImageView dismissButton;
    TextView titleText;
    TextView noteText;

    public PostTipSegment(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        layoutInflater.inflate(LayoutRes.layout_tip, this, true);
        dismissButton = (ImageView) findViewById(ResourceIds.id_tip_dismiss);
        titleText = (TextView) findViewById(ResourceIds.id_tip_title);
        noteText = (TextView) findViewById(ResourceIds.id_tip_note);
    }

    /**
     * The icon resource is shown on the dismiss button itself, so the same view is the tip's icon
     * and its click target.
     */
    public void setIconAndTitle(int iconRes, int titleRes) {
        dismissButton.setImageResource(iconRes);
        titleText.setText(titleRes);
    }

    public void setTipMessage(String message) {
        noteText.setText(message);
    }

    /**
     * Only the dismiss button receives the tag and listener, not the card, so taps elsewhere on
     * the tip are not handled here; the null checks skip the call when the layout has no such
     * button.
     */
    public void setClickTag(String tag) {
        if (dismissButton != null)
            dismissButton.setTag(tag);
    }

    public void setClickListener(OnClickListener clickListener) {
        if (dismissButton != null)
            dismissButton.setOnClickListener(clickListener);
    }
}
