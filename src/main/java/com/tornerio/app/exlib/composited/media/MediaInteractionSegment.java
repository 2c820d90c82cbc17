/*
 * Wraps the viewer's like and comment InteractionButtons, so callers can set their listeners, the
 * like state and one label colour without reaching into the layout. Each listener goes on one
 * button only, and setLikeState touches only the like button.
 */
package com.tornerio.app.exlib.composited.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.button.InteractionButton;
import com.tornerio.app.phone.R;

/**
 * Like and comment buttons over the full-screen media viewer.
 */
public class MediaInteractionSegment extends LinearLayout {
    InteractionButton likeButton;
    InteractionButton commentButton;

    public MediaInteractionSegment(Context context) {
        this(context, null);
    }

    public MediaInteractionSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation with attach true must come before the lookups, which find the buttons inside
        // this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.segment_media_interaction, this, true);
        likeButton = (InteractionButton) findViewById(R.id.media_interaction_like);
        commentButton = (InteractionButton) findViewById(R.id.media_interaction_comment);
    }

    public void setLikeClickListener(OnClickListener listener) {
        likeButton.setOnClickListener(listener);
    }

    public void setCommentClickListener(OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }

    public void setLikeState(boolean liked) {
        likeButton.setState(liked);
    }

    /**
     * Applies the one colour to both buttons so their labels always match.
     */
    public void setLabelColor(int color) {
        likeButton.setLabelColor(color);
        commentButton.setLabelColor(color);
    }
}
