/*
 * Copies the dialog's text into wall.description, then redraws the description row from that field
 * so the model and the row show the same string; an empty box stores an empty string, not null.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;
import android.widget.EditText;

class DescriptionSetListener
  implements DialogInterface.OnClickListener
{
  final DescriptionClickListener clickListener;
  final EditText text;
  
  DescriptionSetListener(DescriptionClickListener paramDescriptionClickListener, EditText paramEditText)
  {
    this.clickListener = paramDescriptionClickListener;
    this.text = paramEditText;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.clickListener.fragment.wall.description = this.text.getText().toString();
    this.clickListener.fragment.setDescriptionContent(this.clickListener.fragment.wall.description);
  }
}
