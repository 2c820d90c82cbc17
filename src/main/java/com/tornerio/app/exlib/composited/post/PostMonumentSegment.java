/*
 * Post segment showing a creator image, a status line and a note, all looked up in a layout
 * inflated during construction. setStatus accepts styled text so the status can carry clickable
 * spans, and the segment as a whole takes one tag and one click listener.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostMonumentSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostMonumentSegment.class);
    ImageView creatorImage;
    TextView statusText;
    TextView noteText;

    public PostMonumentSegment(Context context) {
        super(context);
        initViews();
    }

    void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        layoutInflater.inflate(LayoutRes.segment_post_monument, this, true);

        creatorImage = (ImageView) findViewById(ResourceIds.id_monument_creator_image);
        statusText = (TextView) findViewById(ResourceIds.id_monument_status);
        noteText = (TextView) findViewById(ResourceIds.id_monument_note);
    }

    public ImageView getCreatorImage() {
        return creatorImage;
    }

    public void setStatus(SpannableStringBuilder status, String note) {
        statusText.setText(status);
        // LinkMovementMethod lets taps on clickable spans in the status text reach those spans;
        // without it the spans are drawn but taps on them do nothing.
        statusText.setMovementMethod(LinkMovementMethod.getInstance());
        // The note is plain text and is set after the status.
        noteText.setText(note);
    }

    public void setClickTag(String tag) {
        setTag(tag);
    }

    public void setClickListener(OnClickListener clickListener) {
        setOnClickListener(clickListener);
    }
}
