/*
 * Pairs a bound CommentView with its Comment so the fragment's click listeners can find the row's
 * data.
 */
package com.tornerio.app.phone.ui.comment;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.exlib.composited.comment.CommentView;

class CommentViewTag {
    public CommentView view;
    public Comment comment;
    final CommentFragment fragment;

    public CommentViewTag(CommentFragment fragment) {
        this.fragment = fragment;
    }
}
