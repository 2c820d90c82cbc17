/*
 * Shows AppSettingFragment inside the frame_simple_actionbar layout, handing both to FrameActivity
 * through getLayoutResId and createFragment. onCreate gives the action bar the account title and a
 * back arrow that closes the activity. It also registers a back stack listener that retitles the
 * bar once the fragment back stack empties.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.util.LogUtils;

public class APPSettingAccountActivity extends FrameActivity {

	private static final String TAG = LogUtils.getTagName(APPSettingAccountActivity.class);
	
	BackImageActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Looked up after super.onCreate, so the layout holding id_actionbar must already be in
		// place by then. The field is kept because the back stack listener reuses it later.
		actionBar = (BackImageActionBar)findViewById(R.id.id_actionbar);
		actionBar.setActionbarTitleLabel(R.string.all_account);
		actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
		actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				System.gc();
				
			}
		});
		
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
				
				@Override
				public void onBackStackChanged() {
					// When the back stack is empty the bar returns to its root state, using the
					// settings title rather than the account title.
					if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
						actionBar.setActionbarTitleLabel(R.string.category_setting);
					}
					
				}
		});
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.frame_simple_actionbar;
	}

	@Override
	protected Fragment createFragment() {
		return new AppSettingFragment();
	}

}
