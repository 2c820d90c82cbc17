/*
 * Runs a four-page swipeable tutorial. It builds the content view and wires a label action bar
 * whose next and previous buttons move the pager one page. It creates the three plain pages and
 * the final page, which the adapter serves by position. On each page change it dims four indicator
 * views, restores the button labels and then marks the current page. A subclass fills the page
 * fragments after calling this onCreate, since they exist only once it returns.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.tornerio.app.baselib.appcomponent.actionbar.LabelActionbar;

public class TutorialPagerActivity extends FragmentActivity
{
	ViewPager pager;
	View page0View;
	View page1View;
	View page2View;
	View page3View;
 	TutorialPageFragment page0Fragment;
 	TutorialPageFragment page1Fragment;
 	TutorialPageFragment page2Fragment;
	TutorialFinalFragment finalFragment;
	LabelActionbar actionBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before setContentView; Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.fragment_tutorial_view);		
		
		// This depends on the content view, so it follows setContentView.
		setupActionBar();
		
		// The next label is set here because onPageSelected doesn't fire for the page shown first.
		actionBar.setNextLabel(getResources().getString(Strings.button_tutorial_next));
			
		pager = (ViewPager) findViewById(ViewIds.fragment_tutorial_pageviewer);			
		page0View = findViewById(ViewIds.fragment_tutorial_pageviewer_page_0);
		page1View = findViewById(ViewIds.fragment_tutorial_pageviewer_page_1);
		page2View = findViewById(ViewIds.fragment_tutorial_pageviewer_page_2);
		page3View = findViewById(ViewIds.fragment_tutorial_pageviewer_page_3);
		
		page0Fragment = new TutorialPageFragment();
		page1Fragment = new TutorialPageFragment();
		page2Fragment = new TutorialPageFragment();
		finalFragment = new TutorialFinalFragment();
		// The adapter reads the four fragment fields by position, so they are all assigned before
		// it is attached.
		pager.setAdapter(new TutorialPagerAdapter(this, getSupportFragmentManager()));
		// Of the three overrides, only onPageSelected does any work; it restyles the
		// indicators and labels for the given position.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() 
		{
			@Override
	 		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
 	 		@Override
	 		public void onPageScrollStateChanged(int state) {}
			@Override
			public void onPageSelected(int position) 
			{
				// The hook runs first on every change; it is empty here.
				resetPageViews();
				// Dim all page indicators, then highlight the selected one
				page0View.setAlpha(0.5f);
				page1View.setAlpha(0.5f);
				page2View.setAlpha(0.5f);
				page3View.setAlpha(0.5f);

				// Both labels are reset before the switch, so the blanking below applies only to
				// the end pages. For example, going from page 3 back to page 2 brings the next
				// label back.
				updateActionLabels();
				
				switch (position)
				{
					case 0:
						// On the first page the previous label is blanked, because there is no
						// page before it.
						actionBar.setPrevLabel("");
						page0View.setAlpha(1f);
						break;
					case 1:
						page1View.setAlpha(1f);
						break;
					case 2:
						page2View.setAlpha(1f);
						break;
					case 3:
						// On the last page the next label is blanked; the final fragment's own
						// action button takes over.
						actionBar.setNextLabel("");
						page3View.setAlpha(1f);
						break;
				}
			}
		});
	}
	
	private void setupActionBar()
	{
		actionBar = (LabelActionbar)findViewById(ViewIds.test_labelaction);
		
		actionBar.setNextAction(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// ViewPager clamps the index to the valid range: on page 3 a tap asks for 4 and
				// the pager stays on 3.
				pager.setCurrentItem(pager.getCurrentItem()+1);						
			}
		});
		actionBar.setPrevAction(new View.OnClickListener()
		{ 
			@Override
			public void onClick(View v)
			{
				// Likewise, on page 0 a tap asks for -1, which is clamped to 0, so nothing moves.
				pager.setCurrentItem(pager.getCurrentItem()-1);							
			}
		});
	}
	 
	/**
	 * Restores both labels to their normal text; onPageSelected then blanks one of them on the
	 * first and last pages.
	 */
	final void updateActionLabels()
	{
		Resources res = getResources();
		actionBar.setNextLabel(res.getString(Strings.button_tutorial_next));
		actionBar.setPrevLabel(res.getString(Strings.button_tutorial_back));	
	}
	
	/**
	 * Called at the start of every page change; it is empty here and public, so a subclass can
	 * override it.
	 */
	public void resetPageViews()
	{
	}
}
