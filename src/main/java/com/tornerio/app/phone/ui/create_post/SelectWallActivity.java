/*
 * Hosts the wall-picker screen that CreatePostActivityNew opens for a result when it has no
 * default wall. It places a WallPickerFragment in the container under a simple action bar whose
 * dismiss button acts like Back. Back always asks for confirmation, and "yes" returns
 * RESULT_CANCELED, which makes the calling screen finish too. The caller reads "wall",
 * "default_wall_id" and "default_wall_title" from an OK result.
 */
package com.tornerio.app.phone.ui.create_post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.util.LogUtils;

public class SelectWallActivity extends BaseActionbarActivity {

	private static final String TAG = LogUtils.getTagName(SelectWallActivity.class);
	BackImageActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

		setContentView(R.layout.frame_simple_actionbar);
		actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
		actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
		actionBar.setActionbarTitleLabel(R.string.label_CreatePost_hint_SelectWall);
		actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// After recreation the fragment manager restores the "walls" fragment itself, so adding it
		// only on a fresh start avoids a duplicate picker.
		if (savedInstanceState == null) {
			WallPickerFragment fragment = new WallPickerFragment();
			Bundle arguments = new Bundle();
			// This argument is passed to the picker fragment as given.
			arguments.putString("initial_search", "h");
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.id_container, fragment, "walls").commit();
		}

	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage(R.string.message_confirm_DiscardPost)
				.setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						// The empty intent carries no data; the caller relies only on
						// RESULT_CANCELED to close itself.
						setResult(RESULT_CANCELED, intent);
						SelectWallActivity.this.finish();
						// The exit animation is set after finish(), mirroring the slide-in set in
						// onCreate.
						overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
					}
				}).setNegativeButton(R.string.label_global_no, null).show();
	}
}
