package com.tornerio.app.phone.ui;

import android.view.View;

class JoinWallInvitationTask$1
  implements View.OnClickListener
{
  final JoinWallInvitationTask joinTask;

  JoinWallInvitationTask$1(JoinWallInvitationTask task)
  {
    this.joinTask = task;
  }
  
  /**
   * Closes the task's activity, then calls System.gc(), which is only a request to the VM.
   */
  @Override
  public void onClick(View view)
  {
    this.joinTask.activity.finish();
    System.gc();
  }
}
