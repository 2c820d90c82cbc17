/*
 * Fetches a post's comments on a background thread and renders up to two of them, plus a read-more
 * row, into a container that belongs to a PostMediaFragment. doInBackground calls fetchComments,
 * which asks ApiClient for the post's comments using the fragment's context and postId.
 * onPostExecute then passes the returned Bundle to displayComments on the UI thread. The task
 * reads the fragment's click listeners and refreshLayout, so refreshLayout must be non-null by the
 * time a non-null bundle arrives.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.SpacingView;
import com.tornerio.app.exlib.composited.comment.CommentSegment;
import com.tornerio.app.exlib.composited.comment.PostCommentReadMoreSegment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentsLoadTask extends AsyncTask<Void, Void, Bundle> {
    LinearLayout container;
    final PostMediaFragment fragment;

    public CommentsLoadTask(PostMediaFragment fragment, LinearLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    protected Bundle doInBackground(Void... params) {
        return fetchComments();
    }

    /**
     * A null result makes displayComments do nothing, leaving both the container and the refresh
     * indicator untouched; the "0" argument is passed through to getPostComments unchanged.
     */
    protected Bundle fetchComments() {
        return (new ApiClient(fragment.context)).getPostComments(fragment.postId, "0");
    }

    protected void onPostExecute(Bundle result) {
        displayComments(result);
    }

    /**
     * Only a bundle with a "comments" key clears the container, so a bundle without it leaves the
     * old rows in place. Every view is inserted at index 0, which puts each insertion above the
     * earlier ones and reverses the order. With five comments the container ends, top to bottom,
     * as read-more row, spacing, second comment, first comment, spacing.
     */
    protected void displayComments(Bundle comments) {
        if (comments != null) {
            if (comments.containsKey("comments")) {
                container.removeAllViews();
                List<Comment> mComment = comments.getParcelableArrayList("comments");
                if (mComment != null) {
                    SpacingView commentsSpacing = new SpacingView(container.getContext());
                    commentsSpacing.setSpacing(10);
                    container.addView(commentsSpacing, 0);

                    // display first comment
                    if (mComment.size() > 0) {
                        CommentSegment segment1 = new CommentSegment(container.getContext());
                        segment1.setUserClickListener(fragment.creatorClickListener);
                        container.addView(segment1, 0);
                        segment1.setCommentLabel(mComment.get(0).comment);
                        segment1.setDisplayNameLabel(mComment.get(0).display_name);
                        // The profile image is cropped to a circle and tagged with the fragment,
                        // so Picasso can pause or cancel it together with the fragment's other
                        // loads.
                        Picasso.with(container.getContext())
                                .load(UserUris.getProfileUrl(mComment.get(0).uid)).fit().centerCrop()
                                .transform(new CircleTransformation()).tag(fragment).into
                                (segment1.getProfileImage());
                        segment1.setUserTag(mComment.get(0).uid);
                    }
                    // display second comment
                    if (mComment.size() > 1) {
                        CommentSegment segment2 = new CommentSegment(container.getContext());
                        segment2.setUserClickListener(fragment.creatorClickListener);
                        container.addView(segment2, 0);
                        segment2.setCommentLabel(mComment.get(1).comment);
                        segment2.setDisplayNameLabel(mComment.get(1).display_name);
                        Picasso.with(container.getContext())
                                .load(UserUris.getProfileUrl(mComment.get(1).uid)).fit().centerCrop()
                                .transform(new CircleTransformation()).tag(fragment).into
                                (segment2.getProfileImage());
                        segment2.setUserTag(mComment.get(1).uid);
                    }
                    // Comments beyond the first two are only counted: with five comments
                    // setMoreCount receives 3, which is shown through
                    // message_post_interact_more_comments.
                    if (mComment.size() > 2) {
                        SpacingView spacing = new SpacingView(container.getContext());
                        spacing.setSpacing(10);
                        container.addView(spacing, 0);
                        PostCommentReadMoreSegment likeMore = new PostCommentReadMoreSegment(container.getContext());
                        likeMore.setOnClickListener(fragment.commentClickListener);
                        likeMore.setMoreFormatResource(R.string.message_post_interact_more_comments);
                        container.addView(likeMore, 0);
                        likeMore.setMoreCount(mComment.size() - 2);
                    }
                }
            }

            // hide srl
            if (fragment.refreshLayout.isRefreshing())
                fragment.refreshLayout.setRefreshing(false);
        }
    }
}
