/*
 * Builds the tabbed main screen. A TabHost gets one tab per Dimens.tabTags entry, with icons and
 * labels from parallel arrays. A pager shows the content through MainPagerAdapter, and a custom
 * action bar is set. A centred add button is laid over the tab bar. Tab changes, clicks and post
 * results go to helper objects built with this activity. The current tab is saved under "mainTab"
 * and restored. A request 5 result of RESULT_OK submits the current post through MainPostCallback.
 */
package com.tornerio.app.phone.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.tornerio.app.phone.Dimens;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.TextStyler;
import com.tornerio.core.AccountSession;
import com.tornerio.core.post.Post;
import com.tornerio.core.post.PostManager;
import com.tornerio.libs.view.DTUViewPager;

public class TORNERIOMainActivity extends FragmentActivity {

	// UI
	TabHost tabHost;
	DTUViewPager contentPager; // Real Fragments for View Pager
	ImageButton addButton;
	
	ViewGroup messageFrame;
	TextView messageText;

	/**
	 * Static, so it is shared by every instance in the process. It sets the tab height, the label
	 * size and the add button height. For example, with screenHeight 1920 the tabs are (int)
	 * 180.48 = 180 px high and the labels 36.1 px.
	 */
	private static float tabBarRatio = 0.094f;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_tabs);
		
		addButton = (ImageButton) this.findViewById(R.id.id_main_add_button);

		contentPager = (DTUViewPager) this.findViewById(R.id.real_tabcontent_pager);
		messageFrame = (ViewGroup) this.findViewById(R.id.id_main_message_frame);
		messageText = (TextView) this.findViewById(R.id.id_main_message_msg);
		TextStyler.applyFont(this, messageText, 2);
		messageFrame.setVisibility(View.GONE);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);	
		tabHost.setOnTabChangedListener(tabChangeListener);
		// Because the TabHost is found by id, setup must run before any addTab call.
		tabHost.setup();
		
		String[] labels = getResources().getStringArray(R.array.UI_Main_Menu);
		int index = 0;
		// Labels and tabIcons are read with the same counter as tabTags. Both need at least as
		// many entries as there are tags, or the loop throws ArrayIndexOutOfBoundsException.
		for (final String tag : Dimens.tabTags) {
			TabHost.TabSpec spec = tabHost.newTabSpec(tag);
			spec.setContent(new MainTabContentFactory(this));

			// Display tabhost information
			int iconResID = Dimens.tabIcons[index];
			String label = labels[index];
			View view = LayoutInflater.from(this).inflate(R.layout.item_tabs, null);

			ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
			imageView.setImageDrawable(getResources().getDrawable(iconResID));
			
			TextView textView = (TextView) view.findViewById(R.id.tab_label);
			textView.setText(label);
			// Unit 0 is pixels, so the label is 20% of the tab bar height.
			textView.setTextSize(0, tabBarRatio * Dimens.screenHeight *0.20f);
			TextStyler.applyFont(this, textView, 2);

			spec.setIndicator(view);
			tabHost.addTab(spec);

			index++;
		}
		
		// Heights are set after every tab exists, so each indicator gets the same tab bar height.
		for(int i=0 ; i<tabHost.getTabWidget().getTabCount() ;i++){
			View view = tabHost.getTabWidget().getChildAt(i);
			view.getLayoutParams().height =  (int) (tabBarRatio * Dimens.screenHeight);
		}
		
		if (addButton != null) {
			// The add button is 20% of the screen width and as tall as the tab bar. For example, a
			// 1080 px wide screen gives 216 px, aligned bottom centre.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (Dimens.screenWidth * .2f), (int) (tabBarRatio * Dimens.screenHeight));
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			addButton.setLayoutParams(params);
			addButton.setOnClickListener(new MainAddClickListener(this));
		}

		// Fragment adapter for the tab content pager
		pagerAdapter = new MainPagerAdapter(this, this.d());
		contentPager.a(pagerAdapter);

		// Set Action Bar
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.component_actionbar);
		}
		
		// Created on the main thread in onCreate, so it posts to the main looper.
		handler = new Handler();
		
		if (savedInstanceState != null) {			
			// Runs after the tabs are added, so the saved index refers to an existing tab. If
			// nothing was saved, the first tab is used.
			tabHost.setCurrentTab(savedInstanceState.getInt("mainTab", 0));
		}

		TypedValue typedValue = new TypedValue();
		getResources().getValue(R.dimen.ratio_tabbar_display_height_ratio, typedValue, true);  
		tabBarRatio = typedValue.getFloat();
	}
	
	Handler handler;
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt("mainTab", tabHost.getCurrentTab());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.w("TORNERIOMainActivity", "onResume");
	}

	// For TAB Host Fragments
	private TabHost.OnTabChangeListener tabChangeListener = new MainTabChangeListener(this);

	private android.support.v4.app.u pagerAdapter;

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Results for other request codes, and results other than RESULT_OK, are ignored.
		if (requestCode == 5) {
			
			if(resultCode == RESULT_OK){				
				Post post = PostManager.getInstance().getCurrentPost();
				boolean isPost = post.posted;
				String currentUid = AccountSession.getInstance().getAccessToken();
				int position = post.getPosition();
				
				// The posted flag and position are read before submit and passed to the callback
				// along with the post.
				post.submit(new MainPostCallback(this, isPost, post, position, currentUid));
			}
		}
	}

}
