/*
 * Shows a dialog with a five-line text box prefilled from wall.description. Its set button hands
 * the box to DescriptionSetListener, which writes the text back, and its cancel button only closes
 * the dialog.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class DescriptionClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  DescriptionClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    EditText localEditText = new EditText(this.fragment.getActivity());
    localEditText.setLines(5);
    localEditText.setHint(R.string.label_CreateWall_hint_Description);
    // The box starts from the current description, so pressing set without editing keeps the same
    // text.
    localEditText.setText(this.fragment.wall.description);
    new AlertDialog.Builder(this.fragment.getActivity()).setView(localEditText).setPositiveButton(this.fragment.getResources().getString(R.string.label_global_set), new DescriptionSetListener(this, localEditText)).setNegativeButton(this.fragment.getResources().getString(R.string.label_global_cancel), new DescriptionCancelListener(this)).show();
  }
}
