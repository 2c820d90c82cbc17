/*
 * Shows an icon resource and a sentence built from string parts, with alternate parts made bold
 * through StyleSpans. The sentence is rebuilt from scratch on each setStatus call. The message
 * view also carries a user tag and a click listener, so a tap on the sentence hands the listener
 * that tag.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * The like line of a post: an icon and a sentence naming who liked it.
 */
public class PostLikedStatusSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostLikedStatusSegment.class);
    ImageView statusImage;
    TextView statusMessage;

    public PostLikedStatusSegment(Context context) {
        this(context, null);
    }

    public PostLikedStatusSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_liked_status, this, true);
        statusImage = (ImageView) findViewById(ResourceIds.id_liked_status_image);
        statusMessage = (TextView) findViewById(ResourceIds.id_liked_status_message);
    }

    /**
     * The parts are shown in order; parts 0 and 2 (names or counts) are bold, parts 1 and 3 join
     * them, and null parts are skipped.
     */
    public void setStatus(int iconRes, String[] parts) {
        statusImage.setImageResource(iconRes);
        // A fresh builder on each call drops the text and spans of any earlier status.
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            // A skipped null still uses up its index, so bolding follows array positions, not the
            // order of the shown parts: {null, " and ", "5 others"} gives a plain " and " and then
            // a bold "5 others".
            if (parts[i] == null)
                continue;
            int start = text.length();
            text.append(parts[i]);
            // Any even index is made bold, so a part at index 4 would be bold too; e.g. {"2
            // friends", " and ", "5 others", " like this"} bolds "2 friends" and "5 others".
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the bold span.
            if (i % 2 == 0)
                text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        statusMessage.setText(text);
    }

    public void setLikedUserTag(String tag) {
        statusMessage.setTag(tag);
    }

    public void setLikedUserClick(OnClickListener listener) {
        statusMessage.setOnClickListener(listener);
    }
}
