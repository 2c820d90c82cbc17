/*
 * Maps pager positions 0 to 3 to the activity's page fields, with the last position holding the
 * final page. It returns the same objects the activity created instead of building new ones, so
 * content set through those fields appears in the pager.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves the activity's four fragments by position; getCount reports the page count.
 */
class TutorialPagerAdapter extends FragmentPagerAdapter
{
	final TutorialPagerActivity tutorialActivity;
	
	public TutorialPagerAdapter(TutorialPagerActivity tutorialActivity, FragmentManager fm)
	{
		super(fm);
		this.tutorialActivity = tutorialActivity;
	}

	@Override
	public Fragment getItem(int i) 
	{
		// A position outside 0 to 3 returns null; getCount keeps the pager within that range.
		Fragment fragment = null;
		
		switch (i)
		{
			case 0:
				fragment = tutorialActivity.page0Fragment; 
				break;
			case 1:
				fragment = tutorialActivity.page1Fragment;
				break;
			case 2:
				fragment = tutorialActivity.page2Fragment;
				break;
			case 3:
				fragment = tutorialActivity.finalFragment;
				break;
		}
		
		return fragment;
	}

	@Override
	public int getCount()
	{
		// This must match the four switch cases above and the four indicator views in the
		// activity.
		return 4;
	}
}
