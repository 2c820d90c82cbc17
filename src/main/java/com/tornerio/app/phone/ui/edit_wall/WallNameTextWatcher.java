/*
 * Enables the rename dialog's set button only while the typed text is acceptable as a new name,
 * rechecking after every edit.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

class WallNameTextWatcher
  implements TextWatcher
{
  final WallNameClickListener clickListener;
  final AlertDialog dialog;
  
  WallNameTextWatcher(WallNameClickListener paramWallNameClickListener, AlertDialog paramAlertDialog)
  {
    this.clickListener = paramWallNameClickListener;
    this.dialog = paramAlertDialog;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Accepts 4 to 100 characters that differ from wall.name by a case-sensitive comparison: "abc"
    // or the unchanged name disables set, while "abcd" enables it.
    if ((paramEditable.length() >= 4) && (paramEditable.length() <= 100) && (!paramEditable.toString().equals(this.clickListener.fragment.wall.name)))
    {
      this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
      return;
    }
    this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
