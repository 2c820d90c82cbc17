/*
 * Holds a post's like and comment InteractionButtons from its layout and routes each setter to one
 * of them: label resource ids, listeners, the like state and the tags. Because a tag sits on the
 * same button as its listener, one listener object can serve many posts and tell them apart by the
 * clicked view's tag.
 */
package com.tornerio.app.exlib.composited.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.InteractionButton;

/**
 * Like and comment buttons of a post. Each tag goes on the button that carries the matching
 * listener, so the listener reads it from the clicked view.
 */
public class PostInteractionSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(PostInteractionSegment.class);
    InteractionButton likeButton;
    InteractionButton commentButton;

    public PostInteractionSegment(Context context) {
        this(context, null);
    }

    public PostInteractionSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_post_interaction, this, true);
        likeButton = (InteractionButton) findViewById(ResourceIds.post_interaction_like);
        commentButton = (InteractionButton) findViewById(ResourceIds.post_interaction_comment);
    }

    /**
     * Both arguments are resource ids, passed straight to each button's setLabel.
     */
    public void setLabels(int likeLabel, int commentLabel) {
        likeButton.setLabel(likeLabel);
        commentButton.setLabel(commentLabel);
    }

    public void setLikeClickListener(OnClickListener listener) {
        likeButton.setOnClickListener(listener);
    }

    public void setCommentClickListener(OnClickListener listener) {
        commentButton.setOnClickListener(listener);
    }

    /**
     * Only the like button's state is set here.
     */
    public void setLikeState(boolean liked) {
        likeButton.setState(liked);
    }

    /**
     * Each call replaces the button's previous tag.
     */
    public void setLikeTag(Object tag) {
        likeButton.setTag(tag);
    }

    public void setCommentTag(Object tag) {
        commentButton.setTag(tag);
    }
}
