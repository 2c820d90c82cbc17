/*
 * Cancels the rename dialog without starting a server request, so wall.name and the "@" name row
 * stay as they were.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

class WallNameCancelListener
  implements DialogInterface.OnClickListener
{
  final WallNameClickListener clickListener;
  
  WallNameCancelListener(WallNameClickListener paramWallNameClickListener)
  {
    this.clickListener = paramWallNameClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
