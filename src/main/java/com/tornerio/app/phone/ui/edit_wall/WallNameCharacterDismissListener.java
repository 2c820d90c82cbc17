/*
 * Closes the alert shown when the rename request returns "400"; nothing else changes, so wall.name
 * keeps its old value.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

class WallNameCharacterDismissListener
  implements DialogInterface.OnClickListener
{
  final WallNameUpdateTask task;
  
  WallNameCharacterDismissListener(WallNameUpdateTask paramWallNameUpdateTask)
  {
    this.task = paramWallNameUpdateTask;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
