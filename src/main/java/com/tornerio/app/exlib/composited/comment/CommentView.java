/*
 * Builds one comment row from a layout and offers setters for the text, time, name, like state and
 * tags. The like state lives in the liked field and shows only through the like image's alpha:
 * opaque when liked, 0.4 when not. Every row starts unliked. Tags are kept both in fields and on
 * the views, so a listener can read a tag from the clicked view while getLikeTag and getUserTag
 * return the field copies.
 */
package com.tornerio.app.exlib.composited.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

/**
 * One row of the comments screen: the writer's avatar and name, the text with its time, and a like
 * button with its label. Avatar and name carry the user tag and the user click listener.
 */
public class CommentView extends LinearLayout {

    ImageView profileImage;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    ImageView likeImage;
    TextView likeLabel;
    boolean liked;
    Object likeTag;
    String userTag;

    public CommentView(Context context) {
        super(context);
        // The two-argument inflate attaches the layout to this view, so the lookups below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        profileImage = (ImageView) findViewById(R.id.comment_view_user_image);
        nameView = (TextView) findViewById(R.id.comment_view_user_name);
        contentView = (TextView) findViewById(R.id.comment_view_content);
        timeView = (TextView) findViewById(R.id.comment_view_time);
        likeImage = (ImageView) findViewById(R.id.comment_view_like_image);
        likeLabel = (TextView) findViewById(R.id.comment_view_like_label);
        // Sets both the field and the dimmed look, so isLiked and the image agree from the start.
        showUnliked();
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * showLiked and showUnliked are the only writers of liked; changing the image alpha anywhere
     * else would let the look and isLiked drift apart.
     */
    public void showLiked() {
        liked = true;
        likeImage.setAlpha(1.0f);
    }

    public void showUnliked() {
        liked = false;
        likeImage.setAlpha(0.4f);
    }

    public void setLikeLabel(String label) {
        likeLabel.setText(label);
    }

    public Object getLikeTag() {
        return likeTag;
    }

    public void setLikeTag(Object tag) {
        // The field copy serves getLikeTag, and the view copies reach whichever like listener
        // fires.
        likeTag = tag;
        likeImage.setTag(tag);
        likeLabel.setTag(tag);
    }

    public void setContent(String text, String time) {
        contentView.setText(text);
        timeView.setText(time);
    }

    public ImageView getProfileImage() {
        return profileImage;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String tag) {
        userTag = tag;
        profileImage.setTag(tag);
        nameView.setTag(tag);
    }

    public void setDisplayName(String name) {
        nameView.setText(name);
    }

    public void setUserClickListener(OnClickListener listener) {
        profileImage.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
    }

    /**
     * The primary listener goes on the like button, the secondary on the like label.
     */
    public void setActionListeners(OnClickListener secondary, OnClickListener primary) {
        // The first parameter goes on the label, so callers must pass the button's listener
        // second.
        likeImage.setOnClickListener(primary);
        likeLabel.setOnClickListener(secondary);
    }
}
