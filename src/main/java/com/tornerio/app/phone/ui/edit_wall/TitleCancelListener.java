/*
 * Cancels the title dialog from its negative button; nothing is written, so wall.title and the
 * title row keep their values.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

class TitleCancelListener
  implements DialogInterface.OnClickListener
{
  final TitleClickListener clickListener;
  
  TitleCancelListener(TitleClickListener paramTitleClickListener)
  {
    this.clickListener = paramTitleClickListener;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
