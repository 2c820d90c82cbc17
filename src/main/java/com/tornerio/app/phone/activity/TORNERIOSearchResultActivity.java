/*
 * Hosts a SearchResultFragment in the shared fragment frame and passes it the intent extras.
 * onFragmentBackClick drops the fragment reference and finishes with RESULT_CANCELED, and
 * onDestroy also clears it. The Handler is created in onCreate, on the thread that runs it.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tornerio.app.phone.R;

public class TORNERIOSearchResultActivity
  extends FragmentActivity
{
  static final String TAG = TORNERIOSearchResultActivity.class.getSimpleName();
  private SearchResultFragment searchFragment;
  private Handler handler;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_frame);
    handler = new Handler();
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    if (findViewById(R.id.id_fragment_frame_frame) != null)
    {
      // The fragment manager restores the earlier fragment after recreation, so a new one is not
      // added.
      if (savedInstanceState != null) {
        return;
      }
      searchFragment = new SearchResultFragment();
      searchFragment.setArguments(getIntent().getExtras());
      
      getSupportFragmentManager().beginTransaction().a(searchFragment).commit();
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    searchFragment = null;
  }
  
  public void onFragmentBackClick(View v)
  {
    if (searchFragment != null) {
      searchFragment = null;
    }
    setResult(0, new Intent());
    finish();
  }
}
