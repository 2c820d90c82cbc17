/*
 * Hosts a SearchTagsFragment in the shared fragment frame and closes with RESULT_CANCELED from
 * onSearchBackClick. Unlike the search-results screen, it passes no intent extras to the fragment.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tornerio.app.phone.R;

public class TORNERIOSearchTagsActivity
  extends FragmentActivity
{
  private static final String TAG = TORNERIOSearchTagsActivity.class.getSimpleName();
  private SearchTagsFragment tagsFragment;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_frame);
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    if (findViewById(R.id.id_fragment_frame_frame) != null)
    {
      // After recreation the restored fragment is already in the frame, so a new one is not added.
      if (savedInstanceState != null) {
        return;
      }
      tagsFragment = new SearchTagsFragment();
      
      getSupportFragmentManager().beginTransaction().a(tagsFragment).commit();
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    tagsFragment = null;
  }
  
  public void onSearchBackClick(View v)
  {
    if (tagsFragment != null) {
      tagsFragment = null;
    }
    setResult(0, new Intent());
    finish();
  }
}
