/*
 * Shows a user's profile by attaching a UserProfileFragment to the window's content view under the
 * tag TORNERIOUserProfileActivity. The target user from the UserID extra is given both through
 * setUserId and in the fragment's arguments.
 */
package com.tornerio.app.phone.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.tornerio.app.phone.ui.fragment.UserProfileFragment;

public class TORNERIOUserProfileActivity
  extends FragmentActivity
{
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    com.a.a.d.a("INFO_LAST_VIEW", "TORNERIOUserProfileActivity");
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    // The tag lookup stops a second fragment from being added when the activity is recreated and
    // the manager has already restored one.
    if (getSupportFragmentManager().findFragmentByTag("TORNERIOUserProfileActivity") == null)
    {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      
      String targetUserID = getIntent().getStringExtra("UserID");
      UserProfileFragment profileFragment = new UserProfileFragment();
      profileFragment.setUserId(targetUserID);
      profileFragment.setArguments(getIntent().getExtras());
      
      ft.add(android.R.id.content, profileFragment, "TORNERIOUserProfileActivity");
      ft.commit();
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
