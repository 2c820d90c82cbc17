/*
 * Tests search from the Discover tab's bar and from the search screen, against a stub server with
 * a user "Catlover" and two walls, one tagged "catnap". Typed text reaches the tabbed result lists
 * (walls, tags, users) held by the search tabs fragment. The results helper idles, finds a list by
 * its tab tag and waits until that list's lastQuery equals the typed text, so asserts read
 * finished results. Rows are counted with DiscoverFragmentTest's layout helper.
 */
package com.tornerio.app.phone.ui.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import com.tornerio.app.TabHostShadow;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.composited.TagColumnView;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.exlib.composited.WallColumnView;
import com.tornerio.app.phone.ui.SearchActivity;
import com.tornerio.app.phone.ui.profile.SearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class SearchTabsFragmentTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		long owner = server.store().createUser("catlover@example.com", TestSupport.PASSWORD, "Catlover", true);
		// The only wall carrying the tag "catnap", so a tag search for "cat" or "catn" finds
		// exactly one tag.
		server.store().createWall(owner, "Cat pictures", "", null, List.of("catnap"), true, "public");
		// Matches "pictures" but not "cat", so the wall search for "cat" returns one row and for
		// "pictures" two.
		server.store().createWall(owner, "Dog pictures");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The Discover tab's bar: from three letters the tabs list matching walls, tags and users; back hides them. */
	@Test
	public void typedWordListsWallsTagsAndUsersAndNoMatchListsNothing() {
		// Two seeded walls, so the Discover tab waits for two items.
		SearchFragment tab = DiscoverFragmentTest.openTab(2);
		SearchView bar = (SearchView) tab.getView().findViewById(ResourceIds.id_base_searchbar_search);

		bar.setQuery("ca", false);
		shadowOf(Looper.getMainLooper()).idle();
		SearchTabsFragment tabs = (SearchTabsFragment) tab.getChildFragmentManager().findFragmentByTag("search");
		assertTrue(tabs.isVisible());
		// With two letters the tabs are shown but no query is sent, so the walls list still has a
		// null lastQuery.
		assertNull(((SearchListFragment) tabs.getChildFragmentManager().findFragmentByTag("walls")).lastQuery);

		bar.setQuery("cat", false);
		WallListFragment walls = (WallListFragment) results(tabs, "walls", "cat");
		assertEquals(1, DiscoverFragmentTest.rows(walls.listView, WallColumnView.class).size());
		// Of the two walls only "Cat pictures" contains "cat".
		assertEquals("Cat pictures", ((TextView) DiscoverFragmentTest.rows(walls.listView, WallColumnView.class).get(0).findViewById(ResourceIds.id_wall_title)).getText().toString());

		tabs.tabHost.setCurrentTabByTag("tags");
		TagFragment tags = (TagFragment) results(tabs, "tags", "cat");
		assertEquals(1, DiscoverFragmentTest.rows(tags.listView, TagColumnView.class).size());
		// The tag list holds plain strings, so its first item is the tag itself.
		assertEquals("catnap", tags.items.get(0));

		tabs.tabHost.setCurrentTabByTag("users");
		UserFragment users = (UserFragment) results(tabs, "users", "cat");
		// The single match is the "Catlover" user.
		assertEquals(1, DiscoverFragmentTest.rows(users.listView, UserItemView.class).size());

		bar.setQuery("zebra", false);
		// The users tab is still current, so the new text is waited for on that list.
		results(tabs, "users", "zebra");
		assertEquals(0, DiscoverFragmentTest.rows(users.listView, UserItemView.class).size());

		tab.getView().findViewById(ResourceIds.id_base_searchbar_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Back from the bar detaches the search tabs rather than removing them.
		assertTrue(tabs.isDetached());
	}

	/** The search screen: each text typed in its bar goes to the shown tab, and to a tab switched to. */
	@Test
	public void searchScreenListsTypedWallsThenTags() {
		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		SearchTabsFragment tabs = (SearchTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("search");

		((SearchView) activity.findViewById(ResourceIds.id_base_searchbar_search)).setQuery("pictures", false);
		WallListFragment walls = (WallListFragment) results(tabs, "walls", "pictures");
		assertEquals(2, DiscoverFragmentTest.rows(walls.listView, WallColumnView.class).size());

		((SearchView) activity.findViewById(ResourceIds.id_base_searchbar_search)).setQuery("catn", false);
		// The text was typed while the walls tab was shown; switching tabs afterwards must still
		// pass "catn" to the tags list.
		tabs.tabHost.setCurrentTabByTag("tags");
		TagFragment tags = (TagFragment) results(tabs, "tags", "catn");
		assertEquals(1, DiscoverFragmentTest.rows(tags.listView, TagColumnView.class).size());
	}

	/**
	 * Looks the list up only after idling, so a fragment added by a tab switch is already
	 * attached; returns once the list's lastQuery equals the query.
	 */
	static SearchListFragment results(SearchTabsFragment tabs, String tab, final String query) {
		shadowOf(Looper.getMainLooper()).idle();
		final SearchListFragment list = (SearchListFragment) tabs.getChildFragmentManager().findFragmentByTag(tab);
		TestSupport.idleUntil(() -> query.equals(list.lastQuery));
		return list;
	}
}
