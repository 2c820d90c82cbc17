/*
 * Runs the create-post flow, with a post-content fragment and a media-grid fragment sharing one
 * container and the action bar relabelled as the user switches between them. The target wall comes
 * from the "default_wall_id" and "default_wall_title" extras when both are present; otherwise
 * SelectWallActivity is started for a result, and a cancel there finishes this screen as well.
 * Grid selections are copied into mediaPaths and mediaLocations only when Next is pressed, and the
 * content fragment reads them back through getSelectedMedia. Sending takes the post from the
 * content fragment and runs UpdateWallTask, which reads wall, post and contentFragment directly
 * from this activity.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.exlib.baseproperty.OnPostSendClickListener;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.util.LogUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class CreatePostActivityNew extends BaseActionbarActivity implements OnPostSendClickListener, CreatePostCallbacks,
		MediaSelectionListener {

	private static final String TAG = LogUtils.getTagName(CreatePostActivityNew.class);
	Wall wall;
	Post post;
	LabelActionBar actionBar;

	String defaultWallId;
	String defaultWallTitle;
	/**
	 * Set to true only by readDefaultWall, either from the launching intent or from the picker's
	 * result.
	 */
	boolean hasDefaultWall = false;
	String doneLabel;

	MediaGridFragment selectFragment;
	CreatePostFragment contentFragment;
	/**
	 * These hold the last confirmed selection and are separate from the grid's live one, so
	 * toggles made in the grid count only after Next.
	 */
	ArrayList<String> mediaPaths = new ArrayList<String>();
	ArrayList<LatLng> mediaLocations = new ArrayList<LatLng>();

	View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};

	View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getSupportFragmentManager().beginTransaction().hide(selectFragment).commit();
			// Each list is cloned into a new ArrayList, so later toggles in the grid do not change
			// the confirmed selection until Next is pressed again.
			mediaPaths = (ArrayList<String>) selectFragment.getSelectedPaths().clone();
			mediaLocations = (ArrayList<LatLng>) selectFragment.getSelectedLatLngs().clone();
			// The media view is refreshed before the action bar is restored; setupContentFragment
			// only relabels the bar and creates the content fragment if it is absent.
			contentFragment.refreshMedia();
			setupContentFragment();
		}
	};

	@Override
	public void onPostSendClick() {
		post = contentFragment.getPost();
		// post must be assigned before the task starts, because UpdateWallTask reads activity.post
		// in the background.
		new UpdateWallTask(this).executeOnExecutor(UpdateWallTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
		setContentView(R.layout.frame_cactbar);

		// wall can stay null here; the picker's result sets it later in onActivityResult.
		if (getIntent().hasExtra("wall")) {
			this.wall = getIntent().getParcelableExtra("wall");
		}

		// Both extras are required; with either one missing the wall picker is opened, and its
		// answer arrives in onActivityResult under request code 257.
		if (getIntent().hasExtra("default_wall_id") && getIntent().hasExtra("default_wall_title")) {
			readDefaultWall(getIntent());
		} else {
			Intent intent = new Intent(this, SelectWallActivity.class);
			startActivityForResult(intent, 257);
		}

		doneLabel = getResources().getString(R.string.label_global_done);
	}

	@Override
	public void onStart() {
		screenName = "add_post";
		super.onStart();

		actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
		actionBar.setActionbarPreviousActionClickListener(backClickListener);

		// onStart runs on every start, so setupContentFragment first looks the fragment up by the
		// "content" tag to avoid adding it twice.
		setupContentFragment();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 257: {
				if (resultCode == RESULT_OK) {
					// The picker's result intent is read for "wall" and also for the default wall
					// id and title extras.
					wall = data.getParcelableExtra("wall");
					contentFragment.setWall(wall);
					readDefaultWall(data);
				} else if (resultCode == RESULT_CANCELED) {
					finish();
				}
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void readDefaultWall(Intent data) {
		hasDefaultWall = true;
		defaultWallId = data.getStringExtra("default_wall_id");
		defaultWallTitle = data.getStringExtra("default_wall_title");
	}

	final void setupContentFragment() {
		actionBar.setActionbarTitleLabel(R.string.label_CreatePost_title);
		actionBar.setActionbarNextVisibility(View.INVISIBLE);

		if (contentFragment == null) {
			// After recreation the fragment manager may already hold the content fragment, so the
			// field is restored from it before a new one is made.
			contentFragment = (CreatePostFragment) getSupportFragmentManager().findFragmentByTag("content");
		}
		if (contentFragment == null) {
			contentFragment = new CreatePostFragment();
			contentFragment.setWall(wall);
			// The fragment receives the activity's own intent extras as its arguments.
			contentFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.id_container, contentFragment, "content").commit();
		}
	}

	final void setupSelectFragment() {
		actionBar.setActionbarTitleLabel(R.string.category_photo);
		actionBar.setActionbarNextLabel(doneLabel);
		actionBar.applyEnabledState();
		actionBar.setActionbarNextVisibility(View.VISIBLE);
		actionBar.setActionbarNextActionClickListener(nextClickListener);

		updateNextLabel();

		// The grid is created once and then only shown or hidden, so its selection survives
		// between openings.
		if (selectFragment == null) {
			selectFragment = new MediaGridFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.id_container, selectFragment, "select").commit();

		} else {
			getSupportFragmentManager().beginTransaction().show(selectFragment).commit();
		}
	}

	@Override
	public void onBackPressed() {
		if (selectFragment != null && selectFragment.isVisible()) {
			getSupportFragmentManager().beginTransaction().hide(selectFragment).commit();
			// Leaving the grid with Back resets its selection to the last confirmed paths,
			// discarding toggles made since Next, and notifyDataSetChanged redraws the grid.
			selectFragment.setSelectedPaths(mediaPaths);
			selectFragment.getAdapter().notifyDataSetChanged();
			setupContentFragment();

		} else {
			// From the content screen, Back asks for confirmation; "No" only dismisses the dialog.
			new AlertDialog.Builder(this).setMessage(R.string.message_confirm_DiscardPost)
					.setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CreatePostActivityNew.this.finish();
							CreatePostActivityNew.this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
						}
					}).setNegativeButton(R.string.label_global_no, null).show();
		}
	}

	@Override
	public void onPathToggled(String path) {
		Log.v(TAG, "m media = " + mediaPaths.size());
		Log.v(TAG, "select media = " + selectFragment.getSelectedPaths().size());

		updateNextLabel();
	}

	private void updateNextLabel() {
		if (selectFragment != null) {
			// The label shows the count only when something is selected; for example, 3 selected
			// paths give the done label followed by " (3)", and 0 give the bare label.
			actionBar.setActionbarNextLabel(doneLabel
					+ (selectFragment.getSelectedPaths().isEmpty() ? "" : " (" + String.valueOf(selectFragment.getSelectedPaths().size()) + ")"));
		}
	}

	@Override
	public View.OnClickListener getCameraClickListener() {
		// A new listener is created on each call, and each one opens or re-shows the media grid.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setupSelectFragment();
			}
		};
	}

	@Override
	public List<String> getSelectedMedia() {
		// This returns the live list field rather than a copy; it is replaced by a fresh clone on
		// each Next.
		return mediaPaths;
	}

}
