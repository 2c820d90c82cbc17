/*
 * Cancels the description dialog from its negative button; nothing is written, so wall.description
 * and its row keep their earlier values.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

class DescriptionCancelListener
  implements DialogInterface.OnClickListener
{
  final DescriptionClickListener clickListener;
  
  DescriptionCancelListener(DescriptionClickListener paramDescriptionClickListener)
  {
    this.clickListener = paramDescriptionClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
