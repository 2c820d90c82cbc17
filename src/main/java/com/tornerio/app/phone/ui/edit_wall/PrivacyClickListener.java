/*
 * Forwards a privacy row tap to the fragment's listener; this row only reports the tap and changes
 * nothing itself.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.view.View;

class PrivacyClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  PrivacyClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.listener.onPrivacyClick();
  }
}
