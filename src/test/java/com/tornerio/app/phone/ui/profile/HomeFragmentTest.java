/*
 * Runs the Home tab of TabsActivity against a stub server, with a signed-in user past the tutorial
 * who follows another user's wall. startHome builds the tab activity and waits for the feed
 * adapter, which adapter digs out from under the list's header and footer wrapper. Tests seed
 * posts or tasks on the server and then drive paging, pull to refresh, the search entries, the
 * post-type dialog and the task and activation gates, waiting with idleUntil for each asynchronous
 * load.
 */
package com.tornerio.app.phone.ui.profile;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.SearchActivity;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.feed.PostFeedAdapter;
import com.tornerio.app.phone.ui.task.TaskAccountActivationActivity;
import com.tornerio.app.phone.ui.task.TaskFollowWallsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import stubs.server.StubServer;

/** The Home tab: its feed, the search entry, the post-type dialog and the account and task gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	StubServer server;
	long me;
	long wall;
	/**
	 * startHome sets this, and tests read the started activities and results from its shadow.
	 */
	TabsActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "ann@example.com");
		AppPreferences.setTutorialVersion(context(), 201512);
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		wall = server.store().createWall(bob, "Bob's wall");
		// The feed tests create their posts on this followed wall.
		server.store().follow(me, "wall", wall);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	HomeFragment startHome() {
		activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
		idleUntil(() -> adapter(home) != null);
		return home;
	}

	static PostFeedAdapter adapter(HomeFragment home) {
		// Returns null until the list and its adapter exist, so idleUntil can keep polling without
		// a null pointer.
		if (home.listView == null || home.listView.getAdapter() == null) return null;
		// Header and footer views make the list wrap its adapter in a HeaderViewListAdapter. The
		// feed adapter sits inside that wrapper.
		return (PostFeedAdapter) ((HeaderViewListAdapter) home.listView.getAdapter()).getWrappedAdapter();
	}

	static String lastCaption(PostFeedAdapter adapter) {
		// Callers make sure the adapter has items first, since index getCount() - 1 is -1 when it
		// is empty.
		return ((Post) adapter.getItem(adapter.getCount() - 1)).caption;
	}

	@Test
	public void listsTheHeaderThenThePostsNewestFirstAndLoadsTheNextPageAtTheEnd() {
		// Twenty-one posts, created oldest first, so "post 21" is the newest.
		for (int i = 1; i <= 21; i++) {
			server.store().createPost(wall, me, "post " + i);
		}
		HomeFragment home = startHome();
		PostFeedAdapter adapter = adapter(home);
		// The first four positions are not posts; each has its own view type.
		assertEquals(12, adapter.getItemViewType(0));
		assertEquals(36, adapter.getItemViewType(1));
		assertEquals(37, adapter.getItemViewType(2));
		assertEquals(38, adapter.getItemViewType(3));
		// The first page runs from post 21 down to post 2, which is 20 posts, or 24 items with the
		// four leading rows. A non-null cursor then marks that a further page exists.
		assertEquals("post 21", ((Post) adapter.getItem(4)).caption);
		assertEquals("post 2", lastCaption(adapter));
		assertNotNull(home.nextCursor);

		// Selecting the last item reaches the end of the list and loads the next page. That page
		// holds only post 1 and leaves no cursor.
		home.listView.setSelection(adapter.getCount() - 1);
		idleUntil(() -> home.nextCursor == null && lastCaption(adapter).equals("post 1"));
	}

	@Test
	public void anEmptyFeedShowsOnlyTheEndFooterAndPullToRefreshStartsAgainAtTheFirstPage() throws Exception {
		HomeFragment home = startHome();
		PostFeedAdapter adapter = adapter(home);
		// With no posts, even the leading rows are absent, and the single footer is all the list
		// shows.
		assertEquals(0, adapter.getCount());
		assertNull(home.nextCursor);
		assertEquals(1, home.listView.getFooterViewsCount());

		server.store().createPost(wall, me, "fresh");
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.id_item_refresh);
		// SwipeRefreshLayout keeps its listener in a private field, read here by reflection.
		// Calling onRefresh directly runs the refresh path without a swipe gesture.
		// getDeclaredField throws if the field name differs.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
		idleUntil(() -> adapter.getCount() > 0);
		// After the refresh, the leading rows are back at the top, and the new post is the only
		// post, so it is also last.
		assertEquals(12, adapter.getItemViewType(0));
		assertEquals("fresh", lastCaption(adapter));
	}

	@Test
	public void theSearchIconAndTheBannerSearchBarOpenSearch() {
		server.store().createPost(wall, me, "hello");
		HomeFragment home = startHome();
		// On Home, the action bar's back image slot is the search icon.
		home.actionBar.findViewById(ResourceIds.id_actionbar_back_image).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Row 0 is the banner, and its search layout is a second way into search.
		View banner = adapter(home).getView(0, null, home.listView);
		banner.findViewById(ResourceIds.id_search_layout).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePlusIconOffersThePostTypesAndACreatedPostReloadsTheFeed() {
		HomeFragment home = startHome();
		home.actionBar.getActionbarNextRightIcon().performClick();
		idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		dialog.getView().findViewById(ResourceIds.dialog_create_post_type_photo_icon).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CreatePostActivityNew.class.getName(), started.intent.getComponent().getClassName());
		// The support FragmentActivity puts the fragment's index in the request code's upper bits.
		// The low 16 bits hold the fragment's own code, 257.
		assertEquals(257, started.requestCode & 0xffff);
		idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);

		// The post exists before the OK result comes back, so the reload that the result triggers
		// finds it.
		server.store().createPost(wall, me, "just posted");
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		idleUntil(() -> adapter(home).getCount() > 0 && lastCaption(adapter(home)).equals("just posted"));
	}

	@Test
	public void anOpenFollowWallsTaskShowsTheBlockerUntilTheTaskIsDone() {
		// An open FOLLOW_WALLS task makes Home add the "tasks" blocker and show the task frame.
		server.store().openTask(me, "FOLLOW_WALLS");
		HomeFragment home = startHome();
		idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tasks") != null);
		assertEquals(View.VISIBLE, home.taskFrame.getVisibility());

		activity.findViewById(R.id.frame_task_blocker_action).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(TaskFollowWallsActivity.class.getName(), started.intent.getComponent().getClassName());
		// The task is finished on the server before the OK result is handed back. The reload then
		// sees it done and removes the blocker.
		server.store().finishTask(me, "FOLLOW_WALLS");
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
		idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("tasks") == null);
	}

	@Test
	public void anInactiveAccountIsSentToActivationAndNoTaskShowsOtherwise() {
		HomeFragment home = startHome();
		// With no open task, the frame ends up gone.
		idleUntil(() -> home.taskFrame.getVisibility() == View.GONE);

		// With activation cleared, a new tab activity sends the user to activation right away and
		// finishes itself.
		AppPreferences.setActivated(context(), false);
		TabsActivity second = Robolectric.buildActivity(TabsActivity.class).setup().get();
		assertEquals(TaskAccountActivationActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(second.isFinishing());
	}
}
