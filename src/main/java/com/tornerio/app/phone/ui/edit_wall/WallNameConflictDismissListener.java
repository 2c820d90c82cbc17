/*
 * Closes the alert shown when the rename request returns "409"; wall.name and the name row keep
 * their old values.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

class WallNameConflictDismissListener
  implements DialogInterface.OnClickListener
{
  final WallNameUpdateTask task;
  
  WallNameConflictDismissListener(WallNameUpdateTask paramWallNameUpdateTask)
  {
    this.task = paramWallNameUpdateTask;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
