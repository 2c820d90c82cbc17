/*
 * Shows the write-privacy options for the wall's current is_public as a single-choice list, with
 * privacyIndex checked. Each tap goes to the fragment's shared WritePrivacyChoiceListener, which
 * applies it at once, so the done button only closes the list.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.view.View;

import com.tornerio.app.phone.R;

class WritePrivacyClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  WritePrivacyClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String[] arrayOfString;
    if (this.fragment.wall.is_public) {
      arrayOfString = this.fragment.getResources().getStringArray(R.array.label_global_options_privacy_public);
    } else {
      arrayOfString = this.fragment.getResources().getStringArray(R.array.label_global_options_privacy_private);
    }
    // Passing null as the done listener makes that button simply dismiss the dialog.
    AlertDialog localAlertDialog = new AlertDialog.Builder(this.fragment.getActivity(), AlertDialog.THEME_HOLO_LIGHT).setTitle(R.string.label_CreateWall_title_WritePrivacy).setSingleChoiceItems(arrayOfString, this.fragment.privacyIndex, this.fragment.privacyChoiceListener).setNegativeButton(R.string.label_global_done, null).create();
    // The window attributes are changed after create and before show, so the 0.8 alpha and
    // vertical margin apply when the dialog appears.
    localAlertDialog.getWindow().getAttributes().alpha = 0.8F;
    localAlertDialog.getWindow().getAttributes().verticalMargin = 0.8F;
    localAlertDialog.show();
  }
}
