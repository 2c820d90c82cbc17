/*
 * Shows one post's comments and lets the user add, like, copy, edit and delete them. The post id
 * comes from the fragment's uri. The comments list is shared with CommentAdapter and with the
 * load, post, update and delete tasks, which change it on the main thread and then refresh the
 * adapter. Pages are fetched by the scroll listener, new text arrives through onValue, and a long
 * click opens CommentOptionFragment, whose choices return through onPhotoSelected, onUrlSelected
 * and onClipboardSelected.
 */
package com.tornerio.app.phone.ui.comment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.tornerio.app.core.AppConstants;
import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.exlib.composited.SpacingView;
import com.tornerio.app.exlib.widget.CommentOptionFragment;
import com.tornerio.app.exlib.widget.CreatePostTypeListener;
import com.tornerio.app.exlib.widget.StringCallback;
import com.tornerio.app.exlib.widget.TextInputBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.LikeTask;
import com.tornerio.app.phone.tasks.UnlikeTask;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.ui.user.UserListActivity;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseListFragment implements CreatePostTypeListener, StringCallback {

	private static final String TAG = LogUtils.getTagName(CommentFragment.class);
	/**
	 * Stands in for the host while the fragment is detached, so callback is never null.
	 */
	private static CommentCallback EMPTY_CALLBACK = new CommentCallback() {};

	CommentAdapter adapter;
	CommentOptionFragment optionsDialog;
	TextInputBar inputBar;
	ListView listView;
	SpacingView footer;
	LoadCommentsTask loadTask;
	String itemId;
	/**
	 * Paging cursor sent with each load. It starts at "0" and is replaced by each page's "next"
	 * value; once it is empty, no more pages are requested.
	 */
	String nextCursor = "0";
	private CommentCallback callback = EMPTY_CALLBACK;

	// Loads older comments when the list is scrolled to the top
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Only one load runs at a time: a task that is still pending or running blocks a new
			// one.
			if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
				return;
			if (TextUtils.isEmpty(nextCursor))
				return;
			// This is the only place a LoadCommentsTask is created, so the first page is also
			// fetched from here while the list is at its top.
			if (firstVisibleItem == 0) {
				loadTask = (LoadCommentsTask) new LoadCommentsTask(CommentFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CommentCallback; any other host fails at attach with a
		// ClassCastException.
		if (!(activity instanceof CommentCallback))
			throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
		callback = (CommentCallback) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = EMPTY_CALLBACK;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (uri != null) {
			itemId = PostUris.getPostId(uri);
			if (TextUtils.isEmpty(itemId))
				return;
		}
	}

	@Override
	public void onStart() {
		// These are set before super.onStart() so that they are in place when the base class's
		// onStart runs.
		screenName = "comments";
		analyticsParams.put("id", itemId);

		super.onStart();
	}

	List<Comment> comments = new ArrayList<Comment>();

	/**
	 * The like image: likes or unlikes the row's comment. As in the feed, the row shows the new
	 * state at once and the request's outcome is not awaited.
	 */
	View.OnClickListener primaryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Comment comment = ((CommentViewTag) v.getTag()).comment;
			comment.likes_self = !comment.likes_self;
			// Example: a comment with 3 likes that the user has not liked becomes liked with 4,
			// and a LikeTask is started; tapping again gives 3 and starts an UnlikeTask.
			comment.likes_count += comment.likes_self ? 1 : -1;
			(comment.likes_self ? new LikeTask(context) : new UnlikeTask(context)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "comment", comment.getID());
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * The like label: lists the users who liked the row's comment.
	 */
	View.OnClickListener secondaryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the user list for this comment's likes, passing the id both as an extra and
			// inside the content uri path comment/<id>/likes.
			String commentId = ((CommentViewTag) v.getTag()).comment.getID();
			Intent intent = new Intent(getContext(), UserListActivity.class);
			intent.putExtra("EXTRA_TITLE_ID", R.string.label_post_interact_like);
			intent.putExtra("EXTRA_ID", commentId);
			intent.putExtra("EXTRA_TYPE", "comment_likes");
			intent.setData(AppConstants.CONTENT_URI.buildUpon().appendPath("comment").appendPath(commentId).appendPath("likes").build());
			startActivity(intent);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The footer is built here, before onViewCreated adds it to the list.
		footer = new SpacingView(context);
		footer.setSpacing(54);
		return inflater.inflate(R.layout.frame_datainput, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView = (ListView) view.findViewById(R.id.id_datainput_container);
		listView.setOnScrollListener(scrollListener);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		// ListView children need AbsListView.LayoutParams, so the footer's params are converted
		// first. The footer is added before any setAdapter call, an order that older Android
		// versions require.
		footer.setLayoutParams(new AbsListView.LayoutParams(footer.getLayoutParams()));
		listView.addFooterView(footer);

		inputBar = (TextInputBar) view.findViewById(R.id.id_datainput_editor);
		inputBar.setSubmitLabel(R.string.label_global_send);
		inputBar.setCallback(this);

		// The adapter outlives the view, so a recreated view gets the existing adapter back; on
		// the first view the adapter is still null and the first load sets it.
		if (adapter != null)
			listView.setAdapter(adapter);
	}

	@Override
	public void onValue(String value) {
		// PostCommentTask sends the submitted text and appends the new comment on success.
		new PostCommentTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, value);
	}

	public void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = getActivity().getCurrentFocus();
		if (v != null)
			inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onPhotoSelected() {
		// Copies the text of the comment held by the options dialog to the clipboard and confirms
		// with a toast.
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Activity.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("comment", ((Comment)optionsDialog.getComment()).comment);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(getContext(), R.string.comment_copy_dialog_success_message, Toast.LENGTH_SHORT).show();
		optionsDialog.getDialog().dismiss();
	}

	@Override
	public void onUrlSelected() {
		final Comment selectItem = (Comment) optionsDialog.getComment();
		final EditText editText = new EditText(context);
		editText.setText(selectItem.comment);

		final AlertDialog diaLog = new AlertDialog.Builder(context).setTitle(R.string.all_edit).setView(editText)
				.setPositiveButton(R.string.all_done, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty text shows a toast and sends nothing. Otherwise, UpdateCommentTask
						// receives the old comment and a new one built from it and the edited
						// text.
						if (TextUtils.isEmpty(editText.getText().toString()))
							Toast.makeText(context,"评论内容不能为空",Toast.LENGTH_SHORT).show();
						else {
							Comment newComment = new Comment(selectItem, editText.getText().toString());
							new UpdateCommentTask(CommentFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectItem,newComment);
						}
					}
				}).setNegativeButton(R.string.all_cancel, null).create();

		// The watcher is added after setText, so the prefill does not fire it before the dialog's
		// buttons exist. Later edits enable the done button only while the text is non-empty.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				diaLog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		diaLog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		diaLog.show();
		// However the dialog closes, this hides the keyboard from whichever view has focus.
		diaLog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				InputMethodManager inputManager = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
				View v = getActivity().getCurrentFocus();
				if (v != null)
					inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		diaLog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			@Override
			public void onCancel(DialogInterface dialog) {
				InputMethodManager inputManager = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputManager.isActive())
					inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
		// AlertDialog builds its buttons when it is shown, so this must follow show(). The done
		// button starts disabled until the text is edited.
		diaLog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
		diaLog.setCanceledOnTouchOutside(false);
		optionsDialog.getDialog().dismiss();
	}

	@Override
	public void onClipboardSelected() {
		// Asks for confirmation first; only the yes button starts DeleteCommentTask, which removes
		// the comment from the list when the server reports success.
		new AlertDialog.Builder(context)
				.setTitle(getString(R.string.all_delete_dialog_confirm_message, getString(R.string.all_comment)))
				.setPositiveButton(R.string.all_yes,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Comment selectItem = (Comment) optionsDialog.getComment();
						new DeleteCommentTask(CommentFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectItem);
					}
				}).setNegativeButton(R.string.all_cancel, null).show();
		optionsDialog.getDialog().dismiss();
	}
}
