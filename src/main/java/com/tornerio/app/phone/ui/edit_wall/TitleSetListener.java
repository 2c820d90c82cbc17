/*
 * Saves the dialog text into wall.title and redraws the title row from that field; an empty box
 * stores an empty string, and no check is made here.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;
import android.widget.EditText;

class TitleSetListener
  implements DialogInterface.OnClickListener
{
  final TitleClickListener clickListener;
  final EditText text;
  
  TitleSetListener(TitleClickListener paramTitleClickListener, EditText paramEditText)
  {
    this.clickListener = paramTitleClickListener;
    this.text = paramEditText;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.clickListener.fragment.wall.title = this.text.getText().toString();
    this.clickListener.fragment.setTitleContent(this.clickListener.fragment.wall.title);
  }
}
