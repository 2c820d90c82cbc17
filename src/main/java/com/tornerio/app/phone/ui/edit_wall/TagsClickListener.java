/*
 * Opens the tag editor, passing the current tags under "tags" when there are any, and waits for
 * its result under request code 3567, which EditWallFragment.onActivityResult turns into the new
 * tag list.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.ui.tag.TagEditorActivity;

class TagsClickListener
  implements View.OnClickListener
{
  final EditWallFragment fragment;
  
  TagsClickListener(EditWallFragment paramEditWallFragment)
  {
    this.fragment = paramEditWallFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getContext(), TagEditorActivity.class);
    if (this.fragment.tags != null) {
      localIntent.putExtra("tags", this.fragment.tags);
    }
    this.fragment.startActivityForResult(localIntent, 3567);
  }
}
