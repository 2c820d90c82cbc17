/*
 * Hosts a PostEditFragment for changing an existing post's note, privacy and tags, with a
 * MediaEditFragment that can be layered on to rotate a media item. onNoteDoneClick reads the
 * edited values from the fragment, logs them and sends them through the fragment's postManager
 * with a PostUpdateCallback; the method itself neither finishes nor sets a result. rotateMedia
 * enqueues a rotate request for a non-zero count of quarter turns and closes the media editor for
 * zero.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.MediaEditFragment;
import com.tornerio.app.phone.ui.fragment.PostEditFragment;
import com.tornerio.core.api.MediaRequestFactory;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;
import com.tornerio.core.request.RequestManager;

public class TORNERIOPostEditActivity
  extends FragmentActivity
{
  static final String TAG = TORNERIOPostEditActivity.class.getSimpleName();
  PostEditFragment editFragment;
  MediaEditFragment mediaFragment;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_frame);
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    if (findViewById(R.id.id_fragment_frame_frame) != null)
    {
      // A restored activity already has its fragment back from the fragment manager, so a second
      // one is not built.
      if (savedInstanceState != null) {
        return;
      }
      editFragment = new PostEditFragment();
      
      editFragment.setArguments(getIntent().getExtras());
      
      getSupportFragmentManager().beginTransaction().a(editFragment).commit();
    }
  }
  
  /**
   * Back from the note screen cancels the whole activity with RESULT_CANCELED.
   */
  public void onNoteBackClick(View v)
  {
    setResult(0, new Intent());
    finish();
  }
  
  public void onNoteDoneClick(View v)
  {
    if (editFragment == null) {
      return;
    }
    // The fragment's note is saved before any of its values are read and sent.
    editFragment.saveNote();
    
    LogLevel noteLevel = LogLevel.APP;
    Logger.log(TAG, "Note update to :" + editFragment.getNote());
    LogLevel privacyLevel = LogLevel.APP;
    Logger.log(TAG, "Privacy update to :" + editFragment.privacy);
    LogLevel tagsLevel = LogLevel.APP;
    Logger.log(TAG, "tags update to :");
    // Null tags are skipped only in the logging; they are still passed to updatePost as null.
    if (editFragment.tags != null) {
      for (String tag : editFragment.tags) {
        LogLevel tagLevel = LogLevel.APP;
        Logger.log(TAG, "    \"" + tag + "\"");
      }
    }
    PostUpdateCallback callback = new PostUpdateCallback(this);
    editFragment.postManager.updatePost(editFragment.getNote(), editFragment.privacy, editFragment.tags, callback);
  }
  
  public void onNotePictureClick(View v)
  {
    if (editFragment != null) {
      editFragment.hideKeyboard();
    }
  }
  
  public void onNoteKeyboardClick(View v)
  {
    if (editFragment != null) {
      editFragment.showKeyboard();
    }
  }
  
  /**
   * Each call builds a new editor with Local set to false, and it is attached only when not yet
   * added.
   */
  public final void showMediaFragment(String mediaID)
  {
    mediaFragment = new MediaEditFragment();
    Bundle args = new Bundle();
    args.putString("MediaID", mediaID);
    args.putBoolean("Local", false);
    mediaFragment.setArguments(args);
    if (!mediaFragment.isAdded()) {
      getSupportFragmentManager().beginTransaction().a(mediaFragment).commit();
    }
  }
  
  /**
   * Detaches the editor if it is attached and re-runs onStart on the edit fragment. Whenever an
   * editor exists it then calls the editor's onDestroy, and the field is always cleared.
   */
  public final void hideMediaFragment()
  {
    LogLevel level = LogLevel.APP;
    Logger.log(TAG, "onEditCancelClick");
    if ((mediaFragment != null) && (mediaFragment.isAdded()))
    {
      getSupportFragmentManager().beginTransaction().remove(mediaFragment).commit();
      Log.i(TAG, "onEditCancelClick remove fragment");
      if (editFragment != null)
      {
        editFragment.onStart();
        Log.i(TAG, "onConfirmRotation redraw editing fragment");
      }
    }
    if (mediaFragment != null) {
      mediaFragment.onDestroy();
    }
    Log.i(TAG, "onEditCancelClick onDestroy media-editor");
    mediaFragment = null;
    Log.i(TAG, "onEditCancelClick clean pointer media-editor");
  }
  
  /**
   * count is a number of quarter turns, so the request gets count * 90 degrees: 3 gives 270 and -1
   * gives -90. Zero means no rotation and only closes the editor.
   */
  public final void rotateMedia(String mediaID, int count)
  {
    if (count != 0)
    {
      MediaRotateCallback callback = new MediaRotateCallback(this, mediaID);
      RequestManager.getInstance().enqueue(MediaRequestFactory.createRotateRequest(this, mediaID, count * 90, callback));
    }
    else
    {
      hideMediaFragment();
    }
  }
}
