/*
 * Toggles the like on the Post tagged on the clicked view. It changes the Post object first, then
 * starts the matching request on the shared thread pool, and finally reports a "like" action to
 * the adapter's callback.
 */
package com.tornerio.app.phone.ui.feed;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.User;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.tasks.LikeTask;
import com.tornerio.app.phone.tasks.UnlikeTask;

class LikeClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  LikeClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    Post post = (Post) v.getTag();
    if (post != null) {
      // likes_self picks the direction. If true, the current user's like is removed and UnlikeTask
      // runs. If false, a local User built from the stored id, display name and user name is added
      // and LikeTask runs.
      if (post.likes_self) {
        post.removeSelfLike(AppPreferences.getUserId(adapter.context));
        new UnlikeTask(adapter.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", post.getID());
      } else {
        post.addSelfLike(User.getLocalInstance(
                AppPreferences.getUserId(adapter.context),
                AppPreferences.getDisplayName(adapter.context),
                AppPreferences.getUserName(adapter.context)
        ));
        new LikeTask(adapter.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "post", post.getID());
      }
      // The action is reported in both directions with the post id. The owner flag comes from
      // adapter.currentPost, not from the tapped post.
      adapter.callback.onAction("like", post.getID(), null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
    }
  }
}
