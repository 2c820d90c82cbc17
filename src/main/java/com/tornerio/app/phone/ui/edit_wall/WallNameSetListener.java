/*
 * Starts a WallNameUpdateTask with the typed name when set is pressed. It passes the rename dialog
 * along so the task can dismiss it once the server accepts the name.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;
import android.widget.EditText;

class WallNameSetListener
  implements DialogInterface.OnClickListener
{
  final WallNameClickListener clickListener;
  final EditText text;
  
  WallNameSetListener(WallNameClickListener paramWallNameClickListener, EditText paramEditText)
  {
    this.clickListener = paramWallNameClickListener;
    this.text = paramEditText;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new WallNameUpdateTask(this, paramDialogInterface).execute(new String[] { this.text.getText().toString() });
  }
}
