package com.tornerio.app.phone.ui.edit_wall;

import android.view.View;

/**
 * Passes category taps to the host activity.
 */
class CategoryClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  CategoryClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // While detached this is the no-op listener.
    this.fragment.listener.onCategoryClick();
  }
}
