/*
 * Base post segment that inflates a caption and a note text view, hides each text when its value
 * is empty, and can collapse the note to a configured number of lines with an ellipsis. Taps on
 * either text are forwarded to the segment's own listener, so the whole block acts as one click
 * target except while text is selected. PostBodySegment and PostNoteSegment take this behaviour
 * from here.
 */
package com.tornerio.app.exlib.composited.post.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.IntegerResources;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class PostContentSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostContentSegment.class);
    protected TextView captionView;
    protected TextView noteView;

    public PostContentSegment(Context context) {
        this(context, null);
    }

    public PostContentSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_content, this, true);

        captionView = (TextView) findViewById(ResourceIds.post_content_segment_caption);
        noteView = (TextView) findViewById(ResourceIds.post_content_segment_note);
    }

    public void setCaption(String caption) {
        // TextUtils.isEmpty treats null and "" alike: setCaption("") hides the caption and leaves
        // its old text in place, while setCaption("Hi") sets the text and shows it again.
        if (TextUtils.isEmpty(caption))
            captionView.setVisibility(GONE);
        else {
            captionView.setText(caption);
            captionView.setVisibility(VISIBLE);
        }
    }

    public void setNote(String note) {
        if (TextUtils.isEmpty(note))
            noteView.setVisibility(GONE);
        else {
            noteView.setText(note);
            noteView.setVisibility(VISIBLE);
        }
    }

    public void setClickTag(String tag) {
        setTag(tag);
    }

    /**
     * Unlike the String overload, a null tag here leaves the existing tag as it is; a literal null
     * argument resolves to the String overload, which sets the tag to null.
     */
    public void setClickTag(Object tag) {
        if (tag != null)
            setTag(tag);
    }

    public void setClickListener(OnClickListener clickListener) {
        setOnClickListener(clickListener);

        // Forward clicks on the texts to the segment only when no text is selected
        captionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection ends are -1 when the text has no selection, so a tap made while text
                // is selected does not fire the segment click; callOnClick runs the listener set
                // above.
                if (captionView.getSelectionStart() == -1 && captionView.getSelectionEnd() == -1)
                    callOnClick();
            }
        });

        noteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noteView.getSelectionStart() == -1 && noteView.getSelectionEnd() == -1)
                    callOnClick();
            }
        });
    }

    public TextView getNoteTextView() {
        return noteView;
    }

    /**
     * Expanding removes the ellipsis and the line cap; collapsing cuts the note at the line count
     * from the integer resource and adds an ellipsis at the end.
     */
    public void setContentExpand(boolean isExpand) {
        if (isExpand) {
            noteView.setEllipsize(null);
            noteView.setMaxLines(Integer.MAX_VALUE);
        } else {
            noteView.setEllipsize(TextUtils.TruncateAt.END);
            noteView.setMaxLines(getResources().getInteger(IntegerResources.post_content_note_max_lines));
        }
    }
}
