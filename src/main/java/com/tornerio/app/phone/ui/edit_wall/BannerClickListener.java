/*
 * Opens the media picker when the banner row is tapped. The chosen image comes back to
 * EditWallFragment.onActivityResult under request code 0, which stores it and shows a preview.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.ui.medias.MediaSelectActivity;

class BannerClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  BannerClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getActivity(), MediaSelectActivity.class);
    this.fragment.startActivityForResult(localIntent, 0);
  }
}
