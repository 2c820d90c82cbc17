/*
 * Robolectric tests of the trending topics screen, which works as a back stack of three fragments
 * inside one activity. The first is a grid of hashtags. The second is one topic's summary, with a
 * few walls, a "more" entry and its posts. The third is that topic's full, paged wall list. setUp
 * builds data on a stub server: hashtag "cat" on two posts and "dog" on one, plus 21 public walls
 * tagged "cat". The test walks grid to summary to wall list, checking the action bar title at each
 * step. It then presses back twice and expects each earlier title again.
 */
package com.tornerio.app.phone.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.widget.SectionMore;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

import static com.tornerio.app.phone.ui.discover.DiscoverFragmentTest.rows;

@RunWith(RobolectricTestRunner.class)
public class TrendingTopicsActivityTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		long me = TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		long wall = server.store().createWall(me, "Pets");
		// "cat" is used twice and "dog" once, so the grid holds 2 topics with "cat" in position 0.
		for (String tag : new String[]{"cat", "cat", "dog"})
			server.store().post(server.store().createPost(wall, me, "a " + tag)).hashtags.add(tag);
		// 21 tagged walls: more than the summary's 3, and one more than the 20 that the wall list
		// loads first.
		for (int i = 0; i < 21; i++)
			server.store().createWall(me, "Cats " + i, "", null, List.of("cat"), true, "public");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Topics grid, then a topic's summary (three walls, more, posts), then all its walls page by page; back restores the titles. */
	@Test
	public void topicGridSummaryAndPagedWalls() {
		TrendingTopicsActivity activity = Robolectric.buildActivity(TrendingTopicsActivity.class).setup().get();
		final TrendingTopicsFragment grid = (TrendingTopicsFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		TestSupport.idleUntil(() -> grid.adapter != null);
		assertEquals(2, grid.adapter.getItemCount());
		// An exact 480 × 2000 measure and layout makes the RecyclerView create its child views;
		// without it, getChildAt(0) is null.
		grid.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		grid.recyclerView.layout(0, 0, 480, 2000);
		// most used first
		grid.recyclerView.getChildAt(0).findViewById(ResourceIds.trending_topic_view_mask).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("#cat", title(activity));

		final TrendingTopicSummaryFragment summary = (TrendingTopicSummaryFragment) activity.getSupportFragmentManager().findFragmentByTag("mTrendingTopicSummaryFragment");
		// The summary is ready only once its 5 header views are attached and the wrapped adapter
		// holds rows.
		TestSupport.idleUntil(() -> summary.listView.getAdapter() != null && summary.listView.getHeaderViewsCount() == 5
				&& ((HeaderViewListAdapter) summary.listView.getAdapter()).getWrappedAdapter().getCount() > 0);
		// The summary shows just 3 of the 21 walls.
		assertEquals(3, rows(summary.listView, WallPreviewView.class).size());
		SectionMore more = rows(summary.listView, SectionMore.class).get(0);
		more.findViewById(ResourceIds.section_more_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.category_wall), title(activity));

		TrendingTopicWallListFragment list = null;
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment instanceof TrendingTopicWallListFragment)
				list = (TrendingTopicWallListFragment) fragment;
		// The found fragment is copied into a final local so the lambdas below can read it.
		final TrendingTopicWallListFragment walls = list;
		// The first page holds 20 walls.
		TestSupport.idleUntil(() -> walls.items != null && walls.items.size() == 20);
		// Called for its effect on the list's rows; the second page, with the 21st wall, is
		// awaited only after it.
		rows(walls.getListView(), WallPreviewView.class);
		TestSupport.idleUntil(() -> walls.items.size() == 21);

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("#cat", title(activity));
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.trending_topic_title), title(activity));
		// The grid fragment kept from the start is visible again after both back presses.
		assertTrue(grid.isVisible());
	}

	static String title(TrendingTopicsActivity activity) {
		// Reads the shared action bar title, which each fragment sets when it is shown.
		return ((TextView) activity.findViewById(ResourceIds.id_actionbar_title)).getText().toString();
	}
}
