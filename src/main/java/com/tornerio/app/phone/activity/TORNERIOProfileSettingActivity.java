/*
 * Hosts a ProfileSettingFragment, passing it the intent extras, and routes image choices into it.
 * The image picker is a fragment found by the tag profile_image_picker. onImageSelected hands the
 * chosen type, page and path to the settings fragment, then removes the picker the same way a
 * cancel does.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.ProfileSettingFragment;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;

public class TORNERIOProfileSettingActivity
  extends FragmentActivity
{
  private static final String TAG = TORNERIOProfileSettingActivity.class.getSimpleName();
  ProfileSettingFragment profileFragment;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_frame);
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    if (findViewById(R.id.id_fragment_frame_frame) != null)
    {
      if (savedInstanceState != null) {
        return;
      }
      profileFragment = new ProfileSettingFragment();
      
      profileFragment.setArguments(getIntent().getExtras());
      
      getSupportFragmentManager().beginTransaction().a(profileFragment).commit();
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    profileFragment = null;
    System.gc();
  }
  
  public void onCancelClick(View v)
  {
    setResult(0, new Intent());
    finish();
  }
  
  /**
   * The picker is removed even when profileFragment is null, so it never stays open after a
   * selection.
   */
  public final void onImageSelected(int imageType, int page, String imagePath)
  {
    LogLevel level = LogLevel.APP;
    Logger.log(TAG, "image selected :" + imagePath + " for image type :" + imageType);
    if (profileFragment != null) {
      profileFragment.setImage(imageType, page, imagePath);
    }
    onImagePickerCancel(null);
  }
  
  /**
   * v may be null, because onImageSelected calls this directly; a missing picker makes the call a
   * no-op.
   */
  public void onImagePickerCancel(View v)
  {
    Fragment pickerFragment = getSupportFragmentManager().findFragmentByTag("profile_image_picker");
    if (pickerFragment != null) {
      getSupportFragmentManager().beginTransaction().remove(pickerFragment).commit();
    }
  }
}
