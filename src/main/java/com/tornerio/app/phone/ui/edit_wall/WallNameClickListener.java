/*
 * Opens the rename dialog, prefilled with the current name taken from the name row. The set button
 * starts disabled, and WallNameTextWatcher enables it only for an acceptable new name. Pressing
 * set hands the text to WallNameSetListener, which runs the server update.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class WallNameClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  WallNameClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    EditText localEditText = new EditText(this.fragment.getActivity());
    localEditText.setSingleLine();
    localEditText.setHint(R.string.label_edit_wall_fragment_wall_name_description);
    // Drop the leading "@" shown in the row.
    localEditText.setText(this.fragment.getWallNameContent().substring(1));
    // Puts the cursor at the end so that typing continues the current name.
    localEditText.setSelection(localEditText.length());
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.fragment.getContext());
    localBuilder.setTitle(this.fragment.getResources().getString(R.string.label_edit_wall_fragment_wall_name_title));
    localBuilder.setPositiveButton(this.fragment.getResources().getString(R.string.label_global_set), new WallNameSetListener(this, localEditText));
    localBuilder.setNegativeButton(this.fragment.getResources().getString(R.string.label_global_cancel), new WallNameCancelListener(this));
    localBuilder.setView(localEditText);
    AlertDialog localAlertDialog = localBuilder.create();
    // Asks for the soft keyboard to be visible as soon as the dialog opens.
    localAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    localAlertDialog.show();
    // getButton returns the button only after show, which is why the disabling comes after it.
    localAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    // The watcher is attached after setText, so the prefill does not trigger it and set stays
    // disabled until the user edits.
    localEditText.addTextChangedListener(new WallNameTextWatcher(this, localAlertDialog));
  }
}
