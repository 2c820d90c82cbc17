package com.tornerio.app.phone.ui;

import android.os.AsyncTask;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.b.FollowTask;

class JoinWallInvitationTask$2
  implements View.OnClickListener
{
  final JoinWallInvitationTask joinTask;
  final Wall wall;

  JoinWallInvitationTask$2(JoinWallInvitationTask task, Wall wall)
  {
    this.joinTask = task;
    this.wall = wall;
  }
  
  /**
   * Starts a FollowTask for this wall with true and the activity's isOwner. It uses the shared
   * thread pool, so it can run beside other tasks.
   */
  @Override
  public void onClick(View view)
  {
    new FollowTask(this.joinTask.activity, "wall", this.wall.getID(), 
      true, this.joinTask.activity.isOwner).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
  }
}
