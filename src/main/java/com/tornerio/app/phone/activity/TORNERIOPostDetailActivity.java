/*
 * Shows one post, looked up in PostManager by the PostID extra, as list headers above a paged list
 * of its comments, and lets the user add a comment. onCreate builds three headers (the bound post
 * layout, a 22-pixel transparent spacer and a Comments label), wires the adapter to the comments
 * list and starts loading page 0 when the post reports any comments. Loading, posting and clicks
 * are handled by separate callback and listener objects constructed with this activity. The static
 * helpers shareToFacebook, editPost and confirmDeletePost take the activity as a parameter, and
 * editing returns through onActivityResult with request code 9.
 */
package com.tornerio.app.phone.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.customview.TornerioComposedLayout_Post_v2;
import com.tornerio.app.phone.ui.adapter.PostCommentAdapter;
import com.tornerio.app.phone.util.TextStyler;
import com.tornerio.core.Session;
import com.tornerio.core.api.ResultCallback;
import com.tornerio.core.api.ShareRequestFactory;
import com.tornerio.core.log.LogLevel;
import com.tornerio.core.log.Logger;
import com.tornerio.core.post.Post;
import com.tornerio.core.post.PostManager;
import com.tornerio.core.request.RequestManager;
import com.tornerio.core.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class TORNERIOPostDetailActivity
  extends Activity
{
  static final String TAG = TORNERIOPostDetailActivity.class.getSimpleName();
  final Context context = this;
  TornerioComposedLayout_Post_v2 postLayout = null;
  /**
   * True when the activity is opened with the PostComment extra; it focuses the comment input and
   * opens the keyboard at start.
   */
  boolean commentMode;
  Post post;
  /**
   * The page of comments last requested, kept as a string; onCreate sets it to "0".
   */
  String pageIndex;
  /**
   * Created empty in onCreate and handed to commentAdapter as its backing list.
   */
  List<String> comments;
  ListView contentList;
  LayoutInflater inflater;
  ImageView optionButton;
  PostCommentAdapter commentAdapter;
  String postId;
  
  TextWatcher commentWatcher = new CommentWatcher(this);
  ImageView commentConfirmButton;
  EditText commentInput;
  
  ResultCallback postCallback = new PostLoadCallback(this);
  android.view.View.OnClickListener itemClickListener = new CommentItemClickListener(this);
  ResultCallback commentsCallback = new CommentsLoadCallback(this);
  ResultCallback commentPostCallback = new CommentPostCallback(this);
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(1);
    setRequestedOrientation(1);
    setContentView(R.layout.activity_tornerio_post);
    
    com.a.a.d.a("INFO_LAST_VIEW", TAG);
    com.a.a.d.a("INFO_LAST_ACTION", "onCreate");
    
    // postId is null when the extra is missing; commentMode defaults to false.
    postId = getIntent().getStringExtra("PostID");
    commentMode = getIntent().getBooleanExtra("PostComment", false);
    inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    
    post = PostManager.getInstance().getPost(postId);
    // A post that is no longer in PostManager ends the activity at once with RESULT_CANCELED,
    // before any view is looked up.
    if (post == null)
    {
      LogLevel level = LogLevel.APP;
      Logger.log(TAG, " post had been removed ");
      setResult(0, new Intent());
      finish();
      System.gc();
      
      return;
    }
    TextStyler.applyStyle(this, (TextView)findViewById(R.id.id_tornerio_post_header), 1);
    
    optionButton = ((ImageView)findViewById(R.id.id_tornerio_post_option));
    
    commentInput = ((EditText)findViewById(R.id.id_tornerio_post_newcomment));
    TextStyler.applyStyle(this, commentInput, 2);
    commentInput.addTextChangedListener(commentWatcher);
    commentInput.setCursorVisible(false);
    
    commentConfirmButton = ((ImageView)findViewById(R.id.id_tornerio_post_newcomment_confirmed));
    commentConfirmButton.setClickable(false);
    commentConfirmButton.setAlpha(0.6F);
    
    contentList = ((ListView)findViewById(R.id.id_tornerio_post_post_content));
    // Clearing the divider drawable and setting its height to 0 leaves no gap between comment
    // rows.
    contentList.setDivider(null);
    contentList.setDividerHeight(0);
    
    ListView headerList = contentList;
    
    // The post itself becomes the first list header; its author divider is hidden (GONE), if the
    // layout has one, before the post is bound.
    postLayout = new TornerioComposedLayout_Post_v2(context, false);
    
    View divider = postLayout.findViewById(R.id.id_post_v2_author_divider);
    if (divider != null) {
      divider.setVisibility(8);
    }
    postLayout.bindPost(post);
    
    // All three headers are added before setAdapter, which older Android versions require for
    // addHeaderView.
    headerList.addHeaderView(postLayout);
    
    headerList = contentList;
    View relationView = new View(this);
    // The spacer fills the list width (-1 is MATCH_PARENT) and is 22 pixels high.
    relationView.setLayoutParams(new AbsListView.LayoutParams(-1, 22));
    relationView.setBackgroundColor(getResources().getColor(R.color.transparent));
    
    headerList.addHeaderView(relationView);
    
    headerList = contentList;
    relationView = inflater.inflate(R.layout.component_label, null);
    TextView nameText = (TextView)relationView.findViewById(R.id.id_label_label);
    TextStyler.applyStyle(this, nameText, 0);
    nameText.setText(getResources().getString(R.string.UI_comment_Comments));
    
    headerList.addHeaderView(relationView);
    // In comment mode the keyboard is opened only if the input actually took focus.
    if (commentMode) {
      if (commentInput.requestFocus())
      {
        LogLevel level = LogLevel.APP;
        Logger.log(TAG, "initial post content view editing mode!");
        
        InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
        imm.showSoftInput(commentInput, 0);
      }
    }
    comments = new ArrayList();
    commentAdapter = new PostCommentAdapter(this, comments, itemClickListener);
    contentList.setAdapter(commentAdapter);
    // Comments are fetched only when commentInfo.count is above zero; with zero no request is made
    // and the list stays empty. The null check always passes here, because a null post returned
    // earlier.
    if ((post != null) && (post.commentInfo.count > 0))
    {
      pageIndex = String.valueOf(0);
      post.loadComments(pageIndex, commentsCallback);
    }
    // The owner, matched by a case-insensitive ID comparison, gets the options listener and anyone
    // else gets the back listener; the button is visible and clickable in both cases.
    if ((post != null) && (post.getOwnerId().equalsIgnoreCase(UserManager.getInstance().getUserId())))
    {
      optionButton.setVisibility(0);
      optionButton.setClickable(true);
      optionButton.setOnClickListener(new OptionsClickListener(this));
    }
    else
    {
      optionButton.setVisibility(0);
      optionButton.setClickable(true);
      optionButton.setOnClickListener(new BackClickListener(this));
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    System.gc();
  }
  
  /**
   * Login type 0 shows a long toast asking for Facebook sign-in, and type 1 enqueues a share
   * request with the session token and the post's ID; any other type does nothing.
   */
  static void shareToFacebook(TORNERIOPostDetailActivity activity)
  {
    if (Session.getInstance().getLoginType() == 0)
    {
      Toast.makeText(activity, R.string.UI_error_PleaseSignInWithFacebook, 1).show();
    }
    else if (Session.getInstance().getLoginType() == 1)
    {
      String token = Session.getInstance().getToken();
      String sharedPostId = activity.post.getId();
      RequestManager.getInstance().enqueue(ShareRequestFactory.create(activity.post, sharedPostId, 2, token));
    }
  }
  
  /**
   * Request code 9 is matched in onActivityResult, which rebinds the post when the editor finishes
   * with RESULT_OK.
   */
  static void editPost(TORNERIOPostDetailActivity activity)
  {
    Intent intent = new Intent(activity, TORNERIOPostEditActivity.class);
    intent.putExtra("PostID", activity.post.getId());
    activity.startActivityForResult(intent, 9);
  }
  
  /**
   * Deletion runs only through the positive button's DeletePostClickListener; the cancel button
   * has no listener, so it only dismisses. The dialog window is set to 0.8 alpha before it is
   * shown.
   */
  static void confirmDeletePost(TORNERIOPostDetailActivity activity)
  {
    DeletePostClickListener deleteListener = new DeletePostClickListener(activity);
    AlertDialog dialog = new AlertDialog.Builder(activity, 3).setTitle(R.string.UI_post_DeleteThisPost)
        .setMessage(R.string.UI_post_DeleteThisPostConfirm).setIcon(null)
        .setNegativeButton(R.string.UI_global_Cancel, null).setPositiveButton(R.string.UI_post_Delete, deleteListener)
        .create();
    dialog.getWindow().getAttributes().alpha = 0.8F;
    dialog.show();
  }
  
  public void onBackClick(View v)
  {
    setResult(0, new Intent());
    finish();
    System.gc();
  }
  
  /**
   * Empty input is ignored. Otherwise the text goes to post.addComment with commentPostCallback,
   * then the keyboard is hidden, the field is cleared and focus moves to the list.
   */
  public void onCheckClick(View v)
  {
    if (!TextUtils.isEmpty(commentInput.getText().toString()))
    {
      LogLevel level = LogLevel.APP;
      Logger.log(TAG, "Set comment : " + commentInput.getText().toString());
      post.addComment(commentInput.getText().toString(), commentPostCallback);
      
      InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
      imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
      commentInput.setText(null);
      commentInput.clearFocus();
      contentList.requestFocus();
    }
  }
  
  /**
   * Only request code 9 from editPost is handled; other codes and non-OK results leave the layout
   * as it was.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    case 9: 
      if (resultCode == -1) {
        postLayout.bindPost(post);
      }
      break;
    }
  }
}
