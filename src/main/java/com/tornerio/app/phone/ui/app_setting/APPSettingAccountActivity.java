package com.tornerio.app.phone.ui.app_setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ad;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.util.LogUtils;

/**
 * Account settings screen; the bar starts with the account title and a back arrow.
 */
public class APPSettingAccountActivity extends FrameActivity {

	private static final String TAG = LogUtils.getTagName(APPSettingAccountActivity.class);
	
	BackImageActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout from getLayoutResId must hold id_actionbar as a BackImageActionBar, or this
		// cast fails.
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
		
		f().a(new ad() {
				
				@Override
				public void o_() {
					// When f().e() reports 0 the bar returns to its root state, using the settings
					// title rather than the account title.
					if(f().e() == 0) {
						actionBar.setActionbarTitleLabel(R.string.category_setting);
						actionBar.resetToRoot();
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
