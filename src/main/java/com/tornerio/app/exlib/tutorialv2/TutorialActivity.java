/*
 * Supplies the text and images for the four tutorial pages that the pager activity creates,
 * including the start button label on the last page. It also ends the activity when the last page
 * reports that the tutorial is finished. All setters run after super.onCreate, the point from
 * which the page fragments exist.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.os.Bundle;

public class TutorialActivity extends TutorialPagerActivity implements TutorialCallback
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This call must come first: it inflates the layout and creates page0Fragment through
		// finalFragment, which are still null before it returns.
		super.onCreate(savedInstanceState);
		
		// Page contents are set on every start: after recreation, pages not yet shown are built
		// anew, and restored pages bring back their own.
		// Page 0
		page0Fragment.setTitle(getResources().getString(Strings.label_tutorial_title_page_0));
		page0Fragment.setDescription(getResources().getString(Strings.label_tutorial_description_page_0));
		page0Fragment.setImageRes(Drawables.tutorial_phone_1);
		
		// Page 1
		page1Fragment.setTitle(getResources().getString(Strings.label_tutorial_title_page_1));
		page1Fragment.setDescription(getResources().getString(Strings.label_tutorial_description_page_1));
		page1Fragment.setImageRes(Drawables.tutorial_phone_2);
		
		// Page 2
		page2Fragment.setTitle(getResources().getString(Strings.label_tutorial_title_page_2));
		page2Fragment.setDescription(getResources().getString(Strings.label_tutorial_description_page_2));
		page2Fragment.setImageRes(Drawables.tutorial_phone_3);
		
		// Page 3
		finalFragment.setTitle(getResources().getString(Strings.label_tutorial_title_page_3));
		finalFragment.setDescription(getResources().getString(Strings.label_tutorial_description_page_3));
		finalFragment.setImageRes(Drawables.tutorial_phone_4);
		// Only the last page has an action; tapping it reaches onTutorialFinished below through
		// the fragment's callback.
		finalFragment.setAction(getResources().getString(Strings.button_tutorial_start));
	}

	@Override
	public void onTutorialFinished()
	{
		// Ends the tutorial; this is the only exit the final page offers.
		finish();
	}
}
