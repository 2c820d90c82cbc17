/*
 * Inflates a comment preview layout into this row and keeps its picture, name and comment views,
 * which the setters then fill. The user tag is written to both the picture and the name, and they
 * share one click listener, so a click on either hands the listener a view carrying the same uid.
 * getUserTag reads the tag back from the picture only.
 */
package com.tornerio.app.exlib.composited.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * A comment preview: the commenter's picture and name, then the comment. The user tag and the
 * user listener go on both the picture and the name.
 */
public class CommentSegment extends LinearLayout {
    private static final String TAG = ELibsLog.getLogTag(CommentSegment.class);
    ImageView profileImage;
    TextView displayName;
    TextView comment;

    public CommentSegment(Context context) {
        this(context, null);
    }

    public CommentSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views to this layout, so the findViewById lookups
        // below can find them; the lookups must come after this call.
        LayoutInflater.from(getContext()).inflate(LayoutRes.segment_comment, this, true);
        profileImage = (ImageView) findViewById(ResourceIds.comment_segment_user_image);
        displayName = (TextView) findViewById(ResourceIds.comment_segment_user_name);
        comment = (TextView) findViewById(ResourceIds.comment_segment_comment);
    }

    public void setUserClickListener(OnClickListener listener) {
        profileImage.setOnClickListener(listener);
        displayName.setOnClickListener(listener);
    }

    public void setCommentLabel(String text) {
        comment.setText(text);
    }

    public void setDisplayNameLabel(String name) {
        displayName.setText(name);
    }

    public ImageView getProfileImage() {
        return profileImage;
    }

    /**
     * The cast assumes the tag was stored by setUserTag as a String; before any tag is set this
     * returns null.
     */
    public String getUserTag() {
        return (String) profileImage.getTag();
    }

    public void setUserTag(String uid) {
        profileImage.setTag(uid);
        displayName.setTag(uid);
    }
}
