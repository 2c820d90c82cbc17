/*
 * Exercises the Discover tab of the main screen: its recommended walls, category chips, follow
 * buttons and refresh icon, all against a stub server seeded with three walls by another user.
 * openTab builds the tab activity, switches to the Discover tab and waits until the recommend
 * fragment has the expected item count and a category adapter. The tests then act on laid-out rows
 * or chips and check either the server's store or the next started activity. rows is shared with
 * other tests to lay a list out and pick its rows of one view type.
 */
package com.tornerio.app.phone.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.composited.wall.DiscoverWallItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.category.CategoryActivity;
import com.tornerio.app.phone.ui.profile.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

	StubServer server;
	long me;
	/**
	 * Set only by openTab(); the chip test reads it to see which activity was started.
	 */
	TabsActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		// A second user owns the seeded walls, so the signed-in user starts out following none of
		// them.
		long owner = server.store().createUser("owner@example.com", TestSupport.PASSWORD, "owner", true);
		for (int i = 0; i < 3; i++)
			server.store().createWall(owner, "Wall " + i);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits for the three seeded walls and keeps the activity for later asserts.
	 */
	SearchFragment openTab() {
		SearchFragment tab = openTab(3);
		activity = (TabsActivity) tab.getActivity();
		return tab;
	}

	/** The Discover tab of the main screen, open, with its recommended walls loaded. */
	static SearchFragment openTab(final int walls) {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) activity.findViewById(R.id.id_tabs_bar)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SearchFragment tab = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("Discover");
		final DiscoverFragment discover = recommend(tab);
		// Loading is asynchronous, so the wait covers the wall items and the category adapter
		// together; callers pass the number of walls their server holds.
		TestSupport.idleUntil(() -> discover.items != null && discover.items.size() == walls && discover.categoryList.getAdapter() != null);
		return tab;
	}

	static DiscoverFragment recommend(SearchFragment tab) {
		return (DiscoverFragment) tab.getChildFragmentManager().findFragmentByTag("recommend");
	}

	@Test
	public void discoverTabListsRecommendedWallsAndFollowsThem() {
		DiscoverFragment discover = recommend(openTab());

		// six categories on the server: five chips and "more"
		assertEquals(6, discover.categoryList.getAdapter().getItemCount());
		List<DiscoverWallItemView> rows = rows(discover.getListView());
		assertEquals(3, rows.size());

		// follow acts at once
		View button = rows.get(0).findViewById(ResourceIds.id_wall_follow).findViewById(ResourceIds.button_text);
		// The wall's id is read from the first loaded item, which matches the first laid-out row.
		final long wallId = Long.parseLong(((Wall) discover.items.get(0)).getID());
		button.performClick();
		// One click follows with no dialog; the wait ends once the store records the follow.
		TestSupport.idleUntil(() -> server.store().isFollowing(me, "wall", wallId));

		// unfollow asks first
		button.performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// While the confirmation dialog is open the follow still stands; only its positive button
		// removes it.
		assertTrue(server.store().isFollowing(me, "wall", wallId));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> !server.store().isFollowing(me, "wall", wallId));
	}

	@Test
	public void categoryChipOpensItsCategoryAndMoreOpensAll() {
		DiscoverFragment discover = recommend(openTab());
		RecyclerView chips = discover.categoryList;
		// A RecyclerView only creates children for what fits, so a 4000-pixel width makes all six
		// chips real children before clicking by index.
		chips.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		chips.layout(0, 0, 4000, 200);

		chips.getChildAt(0).performClick();
		Intent chip = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), chip.getComponent().getClassName());
		// sorted by rank: "food" has rank 1
		assertEquals("food", ((Category) chip.getParcelableExtra("category")).category);

		// The sixth chip is "more": it opens the category screen with no "category" extra.
		chips.getChildAt(5).performClick();
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), more.getComponent().getClassName());
		assertFalse(more.hasExtra("category"));
	}

	@Test
	public void refreshIconReloadsRecommendations() {
		SearchFragment tab = openTab();
		final DiscoverFragment discover = recommend(tab);
		// Adds a fourth wall after the first load; only a reload can bring it into the list.
		server.store().createWall(server.store().userByEmail("owner@example.com").id, "Wall 3");
		tab.getView().findViewById(ResourceIds.id_base_searchbar_refresh).performClick();
		// The list grows from 3 to 4 items only after the refresh icon triggers a new request.
		TestSupport.idleUntil(() -> discover.items.size() == 4);
		assertEquals(4, rows(discover.getListView()).size());
	}

	/** Lays the list out tall enough for every row (a scroll to its end) and returns its rows of that type. */
	public static <T extends View> List<T> rows(ViewGroup list, Class<T> type) {
		// A fixed 480 by 8000 layout makes the list create a child for each row; children of other
		// types are skipped by the filter.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		List<T> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			if (type.isInstance(list.getChildAt(i)))
				rows.add(type.cast(list.getChildAt(i)));
		return rows;
	}

	/**
	 * Shorthand for the wall rows of the Discover list.
	 */
	static List<DiscoverWallItemView> rows(ViewGroup list) {
		return rows(list, DiscoverWallItemView.class);
	}
}
