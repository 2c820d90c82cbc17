/*
 * Tests the category screen with a stub server. Started without an extra, the activity shows the
 * categories fragment under the tag "frame". Picking a category hides that fragment and shows a
 * wall list fragment, and back reverses the change. Started with a category extra, the wall list
 * itself is tagged "frame". The title helper reads the action bar title that every test compares.
 * Loading happens off the test thread, so each step waits with idleUntil or idles the main looper.
 */
package com.tornerio.app.phone.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;
import static com.tornerio.app.phone.ui.discover.DiscoverFragmentTest.rows;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	StubServer server;
	/**
	 * A second user who owns every wall the tests create.
	 */
	long owner;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		owner = server.store().createUser("owner@example.com", TestSupport.PASSWORD, "owner", true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** All categories, then one category's walls page by page under its title; back shows the list again. */
	@Test
	public void pickedCategoryListsItsWallsPagedAndBackShowsAllCategories() {
		// There are 21 food walls, one more than the 20-row first page, plus one sports wall so
		// that another category also has content.
		for (int i = 0; i < 21; i++)
			server.store().createWall(owner, "Kitchen " + i, "", "food", List.of(), true, "public");
		server.store().createWall(owner, "Stadium", "", "sports", List.of(), true, "public");

		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		final CategoriesFragment categories = (CategoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		// The list is ready when its adapter reports 7 rows; another test treats the last of those
		// rows as a footer.
		TestSupport.idleUntil(() -> categories.listView.getAdapter() != null && categories.listView.getAdapter().getCount() == 7);
		ListView list = categories.listView;
		// by rank, "food" comes first
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Idling runs the fragment switch before the title and visibility are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Food", title(activity));
		assertTrue(categories.isHidden());

		final CategoryWallListFragment walls = (CategoryWallListFragment) activity.getSupportFragmentManager().findFragmentByTag("mCategoryWallFragment");
		// The first page holds 20 of the 21 walls.
		TestSupport.idleUntil(() -> walls.items != null && walls.items.size() == 20);
		// reaching the end of the list loads the next page
		rows(walls.getListView(), WallPreviewView.class);
		TestSupport.idleUntil(() -> walls.items.size() == 21);
		// After the second page arrives, all 21 walls show as WallPreviewView rows.
		assertEquals(21, rows(walls.getListView(), WallPreviewView.class).size());

		// Back returns from the wall list to all categories and restores that title.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.all_category), title(activity));
		assertTrue(categories.isVisible());
	}

	@Test
	public void categoryWithoutWallsSaysSo() {
		// Fetches the "art" category from the server and passes it as an extra, so the activity
		// opens directly on that category's walls.
		Category category = null;
		for (Category c : new ApiClient(TestSupport.context()).getCategories())
			if (c.category.equals("art"))
				category = c;
		Intent intent = new Intent(TestSupport.context(), CategoryActivity.class).putExtra("category", category);
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
		final CategoryWallListFragment walls = (CategoryWallListFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		TestSupport.idleUntil(() -> walls.items != null);
		assertEquals("Art", title(activity));
		rows(walls.getListView(), View.class);
		// Since no wall exists in "art", the list's first child is a text row that names the
		// category.
		assertEquals(activity.getString(R.string.category_wall_empty, "Art"), ((TextView) walls.getListView().getChildAt(0)).getText().toString());
	}

	@Test
	public void tappingTheFooterRowKeepsTheCategoryList() {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		final CategoriesFragment categories = (CategoriesFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		TestSupport.idleUntil(() -> categories.listView.getAdapter() != null && categories.listView.getAdapter().getCount() == 7);
		ListView list = categories.listView;
		// The last adapter position is the footer; tapping it leaves the title and the list
		// unchanged.
		int footer = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.all_category), title(activity));
		assertTrue(categories.isVisible());
	}

	@Test
	public void leavingBeforeTheCategoriesArriveIsNoCrash() {
		final CategoriesFragment categories;
		// The server answers nothing while its store is held, so the screen is gone first.
		synchronized (server.store()) {
			ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class).setup();
			categories = (CategoriesFragment) controller.get().getSupportFragmentManager().findFragmentByTag("frame");
			// The activity is paused, stopped and destroyed while the store is held, so this
			// happens before any categories arrive.
			controller.pause().stop().destroy();
		}
		// Once the store is released, the late reply still fills the fragment's list, and the test
		// passes if nothing throws along the way.
		TestSupport.idleUntil(() -> categories.listView.getAdapter() != null && categories.listView.getAdapter().getCount() == 7);
	}

	/**
	 * Reads the action bar title that every test compares.
	 */
	static String title(CategoryActivity activity) {
		return ((TextView) activity.findViewById(ResourceIds.id_actionbar_title)).getText().toString();
	}

}
