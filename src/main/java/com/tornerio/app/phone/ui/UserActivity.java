package com.tornerio.app.phone.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.ui.user.MyProfileFragment;
import com.tornerio.app.phone.ui.user.UserInfoFragment;
import com.tornerio.app.phone.util.LogUtils;

public class UserActivity extends FrameActivity implements MediaGridCallback {

	private BackImageActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The back arrow simply acts like the system back key.
        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionImageColor(Color.WHITE);
        actionBar.showPreviousAction();
        actionBar.setBackgroundColor(getResources().getColor(R.color.black70));
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
	}

	/**
	 * For the tornerio scheme the id is the first path segment; otherwise UserUris extracts it. The
	 * current user gets MyProfileFragment. Anyone else gets UserInfoFragment; FrameActivity then
	 * replaces its empty arguments bundle with the intent's.
	 */
	@Override
	protected Fragment createFragment() {
		String userId = null;
		Uri uri = getIntent().getData();
		// User id string for my profile and user profile
		if (uri.getScheme().equalsIgnoreCase("tornerio")) {
			userId = uri.getPathSegments().get(0);
			// The photo grid reads the id from EXTRA_ID; its fallback expects a provider URI.
			getIntent().putExtra("EXTRA_ID", userId);
			LogUtils.logInfo("UserActivity",
					"content:\"" + uri.toString() + "\"");
		} else {
			userId = UserUris.getUserId(uri);
		}

		PagedListFragment fragment;
		// Whether it is current user
		if (AppPreferences.isCurrentUser(this, userId)) {
			fragment = new MyProfileFragment();
		} else {
			fragment = new UserInfoFragment();
			fragment.setArguments(new Bundle());
		}
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_back_actionbar;
	}

	@Override
	public void onDateSelected(String[] dates) {

	}

    /**
     * The value goes to the action bar unchanged; its valid range is whatever setActionBarAlpha
     * accepts.
     */
    public void setAlpha(double alpha) {
        actionBar.setActionBarAlpha(alpha);
    }
}
