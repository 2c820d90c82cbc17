/*
 * Hosts the two-step new-post flow in one fragment frame: a NewPostFragment collects media, then
 * onNextClick layers a NoteEditFragment over it, fed with that fragment's media list and the
 * optional initial tag. onNoteDoneClick copies the media IDs into the shared new post held by
 * PostManager and finishes with RESULT_OK. showMediaFragment and hideMediaFragment layer a
 * MediaEditFragment on top and keep the mediaFragment field matching what is attached. The public
 * View-taking methods are click handlers that forward to whichever fragment is present, and each
 * one checks its fragment field for null first.
 */
package com.tornerio.app.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.fragment.MediaEditFragment;
import com.tornerio.app.phone.ui.fragment.NewPostFragment;
import com.tornerio.app.phone.ui.fragment.NoteEditFragment;
import com.tornerio.core.post.Post;
import com.tornerio.core.post.PostManager;

import java.util.List;

public class TORNERIONewPostStepActivity
  extends FragmentActivity
{
  private static final String TAG = TORNERIONewPostStepActivity.class.getSimpleName();
  NewPostFragment postFragment;
  String initialTag = null;
  String initialEvent = null;
  NoteEditFragment noteFragment;
  MediaEditFragment mediaFragment;
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_container_frame);
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    if (findViewById(R.id.id_fragment_frame_frame) != null)
    {
      // After a configuration change the fragment manager restores the earlier fragments itself,
      // so building new ones here would put duplicates in the frame.
      if (savedInstanceState != null) {
        return;
      }
      // initial_tag is only stored here; onNextClick hands it to the note step.
      if (getIntent().hasExtra("initial_tag")) {
        this.initialTag = getIntent().getExtras().getString("initial_tag");
      }
      // With initial_event the post fragment is built with that event ID; in both cases all intent
      // extras are still passed as its arguments below.
      if (getIntent().hasExtra("initial_event"))
      {
        this.initialEvent = getIntent().getExtras().getString("initial_event");
        this.postFragment = new NewPostFragment(this.initialEvent);
      }
      else
      {
        this.postFragment = new NewPostFragment();
      }
      this.postFragment.setArguments(getIntent().getExtras());
      getSupportFragmentManager().beginTransaction().a(this.postFragment).commit();
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    this.postFragment = null;
    this.noteFragment = null;
    System.gc();
  }
  
  public void onCameraClick(View v)
  {
    Log.i(TAG, "onCameraClick");
    if (this.postFragment != null) {
      this.postFragment.onCameraClick(v);
    }
  }
  
  public void onCancelClick(View v)
  {
    setResult(0, new Intent());
    finish();
  }
  
  /**
   * The note editor is created once and reused, and it is attached only when it is not yet added
   * and a post fragment exists, so repeated taps do nothing while it is showing.
   */
  public void onNextClick(View v)
  {
    Log.i(TAG, "onNextClick");
    if (this.noteFragment == null) {
      this.noteFragment = new NoteEditFragment();
    }
    if ((!this.noteFragment.isAdded()) && (this.postFragment != null))
    {
      getSupportFragmentManager().beginTransaction().a(this.noteFragment).setTransition(8194).commit();
      this.noteFragment.setMediaList(this.postFragment.getMediaList());
      if (this.initialTag != null) {
        this.noteFragment.setInitialTag(this.initialTag);
      }
    }
  }
  
  public final void showMediaFragment(String mediaID)
  {
    // The media editor is kept until hideMediaFragment clears it, so repeated calls reuse one
    // instance while it is not shown; a shown one is replaced by a new editor.
    if ((this.mediaFragment != null) && (this.mediaFragment.isAdded())) {
      getSupportFragmentManager().beginTransaction().remove(this.mediaFragment).commit();
      this.mediaFragment = null;
    }
    if (this.mediaFragment == null) {
      this.mediaFragment = new MediaEditFragment();
    }
    // The arguments are set before the fragment is attached, because setArguments is not allowed
    // on a fragment whose state has already been saved.
    Bundle args = new Bundle();
    args.putString("MediaID", mediaID);
    this.mediaFragment.setArguments(args);
    if (!this.mediaFragment.isAdded()) {
      getSupportFragmentManager().beginTransaction().a(this.mediaFragment).setTransition(8194).commit();
    }
  }
  
  /**
   * Removes the editor and re-runs onStart on the attached note editor. The field is cleared even
   * when nothing was attached, so the next showMediaFragment builds a new editor.
   */
  public final void hideMediaFragment()
  {
    if ((this.mediaFragment != null) && (this.mediaFragment.isAdded()))
    {
      getSupportFragmentManager().beginTransaction().remove(this.mediaFragment).setTransition(8194).commit();
      if ((this.noteFragment != null) && (this.noteFragment.isAdded())) {
        this.noteFragment.onStart();
      }
    }
    this.mediaFragment = null;
  }
  
  /**
   * The keyboard is hidden while the note editor still has its window. The editor is then removed
   * and dropped, so the next onNextClick builds a fresh one over the post fragment, which stays in
   * place.
   */
  public void onNoteBackClick(View v)
  {
    if ((this.noteFragment != null) && (this.noteFragment.isAdded()))
    {
      this.noteFragment.hideKeyboard();
      getSupportFragmentManager().beginTransaction().remove(this.noteFragment).setTransition(8194).commit();
      this.noteFragment = null;
    }
  }
  
  /**
   * Saves the note into the shared new post, then replaces that post's mediaUploads with the post
   * fragment's media IDs; clearing first means a repeated tap does not duplicate IDs. The activity
   * finishes only when there is a note or at least one media item. Example: an empty note with the
   * list ["a","b"] gives mediaUploads [a, b] and finishes; an empty note with a null list leaves
   * mediaUploads empty and the activity stays open.
   */
  public void onNoteDoneClick(View v)
  {
    Log.i(TAG, "onNoteDoneClick");
    if ((this.noteFragment != null) && (this.postFragment != null))
    {
      this.noteFragment.saveNote();
      Post newPost = PostManager.getInstance().getNewPost();
      List<String> mediaList = this.postFragment.getMediaList();
      newPost.mediaUploads.clear();
      if (mediaList != null) {
        for (String mediaID : mediaList)
        {
          Log.i(TAG, " media to upload : " + mediaID);
          newPost.mediaUploads.add(mediaID);
        }
      }
      if ((!TextUtils.isEmpty(newPost.getNote())) || ((mediaList != null) && (mediaList.size() != 0)))
      {
        Log.w(TAG, "finished new post editing, upload processing...");
        
        // The keyboard is closed using the clicked view's window token before finishing.
        InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        
        setResult(-1, new Intent());
        finish();
      }
    }
  }
  
  public void onNotePictureClick(View v)
  {
    if (this.noteFragment != null) {
      this.noteFragment.hideKeyboard();
    }
  }
  
  public void onNoteKeyboardClick(View v)
  {
    Log.i(TAG, "onNoteKeyboardClick");
    if (this.noteFragment != null) {
      this.noteFragment.showKeyboard();
    }
  }
}
