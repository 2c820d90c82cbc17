/*
 * Handles a tip tap. When the view's tag holds a non-empty post id, it starts an ActionTask for
 * that post on the shared thread pool and then reports a "tip" action to the adapter's callback. A
 * missing or empty tag does nothing.
 */
package com.tornerio.app.phone.ui.feed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.tasks.ActionTask;

class TipClickListener implements View.OnClickListener {

  final PostFeedAdapter adapter;

  TipClickListener(PostFeedAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    String postId = (String) v.getTag();
    if (!TextUtils.isEmpty(postId)) {
      new ActionTask(adapter.context, postId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      adapter.callback.onAction("tip", postId, null, (adapter.currentPost.creator != null && AppPreferences.isCurrentUser(adapter.context, adapter.currentPost.creator.uid)));
    }
  }
}
