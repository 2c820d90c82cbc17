/*
 * Shows a single-line text dialog, titled like the title row and prefilled with wall.title. Its
 * set button hands the box to TitleSetListener to store the text, and its cancel button closes the
 * dialog without writing anything.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class TitleClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  TitleClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    EditText localEditText = new EditText(this.fragment.getActivity());
    localEditText.setSingleLine();
    localEditText.setHint(R.string.label_CreateWall_hint_Title);
    localEditText.setText(this.fragment.wall.title);
    // The same EditText goes to TitleSetListener, which reads it only when set is pressed, so its
    // text at that moment is what gets saved.
    new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getResources().getString(R.string.label_CreateWall_title_Title)).setView(localEditText).setPositiveButton(this.fragment.getResources().getString(R.string.label_global_set), new TitleSetListener(this, localEditText)).setNegativeButton(this.fragment.getResources().getString(R.string.label_global_cancel), new TitleCancelListener(this)).show();
  }
}
