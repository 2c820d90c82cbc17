/*
 * Checks the four-page tutorial: the first page's title, the last page hiding the next button and
 * fading its indicators, and the final action saving the tutorial version and moving to sign-in. A
 * second test recreates the activity before any interaction and checks that the pages and the
 * start button still work.
 */
package com.tornerio.app.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	@Test
	public void theLastPageSavesTheTutorialVersionAndOpensSignIn() {
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		ViewPager pager = tutorial.findViewById(R.id.fragment_tutorial_pageviewer);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(tutorial.getString(R.string.label_tutorial_title_page_0),
				((TextView) tutorial.findViewById(R.id.fragment_tutorial_story_description_title)).getText().toString());

		// Jumps to the last index (3 of 4) without smooth scrolling, then idles so the page-change
		// handling runs before the views are read.
		pager.setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		// On the last page the next button is invisible. The current page's indicator is fully
		// opaque and the first one is at half alpha.
		assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.id_base_actionbar_next).getVisibility());
		assertEquals(1f, tutorial.findViewById(R.id.fragment_tutorial_pageviewer_page_3).getAlpha(), 0f);
		assertEquals(0.5f, tutorial.findViewById(R.id.fragment_tutorial_pageviewer_page_0).getAlpha(), 0f);

		// The final action writes 201512, the same value the other tests set to get past the
		// launch gate, then starts sign-in and finishes.
		tutorial.findViewById(R.id.fragment_tutorial_story_final_action).performClick();
		assertEquals(201512, AppPreferences.getTutorialVersion(tutorial));
		assertEquals(UserAccountActivity.class.getName(),
				shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void aRotatedTutorialKeepsItsPagesAndStartAction() {
		ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
		// Recreation happens before the pager is touched, so the pages and the final action must
		// come back from the restored state.
		controller.recreate();
		TutorialActivity tutorial = controller.get();
		assertEquals(tutorial.getString(R.string.label_tutorial_title_page_0),
				((TextView) tutorial.findViewById(R.id.fragment_tutorial_story_description_title)).getText().toString());
		((ViewPager) tutorial.findViewById(R.id.fragment_tutorial_pageviewer)).setCurrentItem(3, false);
		shadowOf(Looper.getMainLooper()).idle();
		TextView action = tutorial.findViewById(R.id.fragment_tutorial_story_final_action);
		// On the recreated activity the final action still carries the start label, and clicking
		// it finishes the tutorial.
		assertEquals(tutorial.getString(R.string.button_tutorial_start), action.getText().toString());
		action.performClick();
		assertTrue(tutorial.isFinishing());
	}
}
