/*
 * Hosts a MediaFragment in FrameActivity, sliding it up from the bottom on open and back down on
 * back press.
 */
package com.tornerio.app.phone.ui.medias;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;

public class MediaActivity extends FrameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
	}

	@Override
	protected Fragment createFragment() {
		return new MediaFragment();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed() so this exit animation applies to the transition that
		// call starts.
		overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
	}
}
