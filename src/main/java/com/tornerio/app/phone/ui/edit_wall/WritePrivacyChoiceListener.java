/*
 * Applies a tap in the write-privacy choice list: it stores the position in privacyIndex, shows
 * the matching localized label in the row and writes the matching value into
 * wall.wall_privacy.value. The label array and the value array are both picked by is_public and
 * must list options in the same order.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.DialogInterface;

import com.tornerio.app.phone.R;

class WritePrivacyChoiceListener
  implements DialogInterface.OnClickListener
{
  final EditWallFragment fragment;
  
  WritePrivacyChoiceListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.fragment.privacyIndex = paramInt;
    String[] arrayOfString;
    if (this.fragment.wall.is_public) {
      arrayOfString = this.fragment.getResources().getStringArray(R.array.label_global_options_privacy_public);
    } else {
      arrayOfString = this.fragment.getResources().getStringArray(R.array.label_global_options_privacy_private);
    }
    this.fragment.setWritePrivacyContent(arrayOfString[this.fragment.privacyIndex]);
    String[] values = this.fragment.wall.is_public ? this.fragment.publicPrivacyValues : this.fragment.restrictedPrivacyValues;
    // On a public wall, position 1 stores "followers"; on a private wall, the same position stores
    // "self".
    this.fragment.wall.wall_privacy.value = values[this.fragment.privacyIndex];
  }
}
