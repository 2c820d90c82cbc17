/*
 * Loads the first page of a post's comments off the main thread and shows up to two of them as
 * preview rows in a container belonging to the post fragment. doInBackground asks the API client
 * for the post's comments starting at "0". onPostExecute runs on the main thread: it hides the
 * container and zeroes the read-more count, rebuilds the rows from the returned list, and then
 * clears the fragment's refresh spinner and progress indicator. The task reads several fragment
 * fields (postId, the click listeners, commentCount and the read-more segment), so the fragment
 * must have set them before execute is called.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.comment.CommentSegment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CommentPreviewTask extends AsyncTask<Void, Void, Bundle> {
    final PostFragment fragment;
    LinearLayout commentsContainer;
    public CommentPreviewTask(PostFragment fragment, LinearLayout commentsContainer)
    {
        this.fragment=fragment;
        this.commentsContainer=commentsContainer;
    }
    @Override
    protected Bundle doInBackground(Void... voids) {
        // A null Bundle from the client sends onPostExecute down its early return, with the
        // container already hidden.
        return new ApiClient(fragment.context).getPostComments(fragment.postId,"0");
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        // Resetting first means a reload that yields fewer than three comments drops any earlier
        // "more" count, and the container stays hidden unless at least one comment arrives.
        fragment.commentReadMoreSegment.setMoreCount(0);
        commentsContainer.setVisibility(View.GONE);
        if (null == bundle) return;
        if (bundle.containsKey("comments")) {
            // Old preview rows are removed only when the response carries a comments key;
            // otherwise the earlier rows stay in place but hidden.
            commentsContainer.removeAllViews();
            List<Comment> commentList = bundle.getParcelableArrayList("comments");
            if (commentList != null) {
                // Each preview is inserted at the top, so the second comment ends up above the first
                if (commentList.size() > 0) {
                    CommentSegment commentSegment = new CommentSegment(commentsContainer.getContext());

                    commentSegment.setUserClickListener(fragment.profileClickListener);
                    commentsContainer.addView(commentSegment, 0);

                    commentSegment.setCommentLabel(commentList.get(0).comment);
                    commentSegment.setDisplayNameLabel(commentList.get(0).display_name);
                    Picasso.with(commentsContainer.getContext()).load(UserUris.getProfileUrl(commentList.get(0).uid)).fit().centerCrop().transform(new CircleTransformation()).tag(fragment).into(commentSegment.getProfileImage());
                    commentSegment.setUserTag(commentList.get(0).uid);
                    // Visibility is restored only in this branch, so an empty list leaves the
                    // container gone.
                    commentsContainer.setVisibility(View.VISIBLE);
                }
                if (commentList.size() > 1) {
                    CommentSegment commentSegment = new CommentSegment(commentsContainer.getContext());

                    commentSegment.setUserClickListener(fragment.profileClickListener);
                    commentsContainer.addView(commentSegment, 0);

                    commentSegment.setCommentLabel(commentList.get(1).comment);
                    commentSegment.setDisplayNameLabel(commentList.get(1).display_name);
                    Picasso.with(commentsContainer.getContext()).load(UserUris.getProfileUrl(commentList.get(1).uid)).fit().centerCrop().transform(new CircleTransformation()).tag(fragment).into(commentSegment.getProfileImage());
                    commentSegment.setUserTag(commentList.get(1).uid);
                }
                if (commentList.size() > 2) {

                    fragment.commentReadMoreSegment.setOnClickListener(fragment.commentClickListener);
                    fragment.commentReadMoreSegment.setLabel(R.string.message_post_interact_more_comments);
                    // The remaining count comes from fragment.commentCount rather than the list
                    // size; for example, commentCount 7 with two previews shown gives a "more"
                    // count of 5.
                    fragment.commentReadMoreSegment.setMoreCount(fragment.commentCount - 2);
                }
            }
        }

        if (fragment.refreshLayout.isRefreshing())
            fragment.refreshLayout.setRefreshing(false);

        if (fragment.progressShowing)
            fragment.hideProgress();
    }
}
