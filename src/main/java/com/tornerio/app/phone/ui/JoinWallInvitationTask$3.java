package com.tornerio.app.phone.ui;

import android.content.DialogInterface;

class JoinWallInvitationTask$3
  implements DialogInterface.OnClickListener
{
  final JoinWallInvitationTask joinTask;

  JoinWallInvitationTask$3(JoinWallInvitationTask task)
  {
    this.joinTask = task;
  }
  
  /**
   * Ignores which button was pressed. Closes the task's activity, then requests a garbage
   * collection.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.joinTask.activity.finish();
    System.gc();
  }
}
