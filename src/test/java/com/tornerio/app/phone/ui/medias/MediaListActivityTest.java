/*
 * Drives the signed-in user's media list screen with Robolectric against a stub server, seeding
 * posts with images before each screen opens. setUp starts the server, signs in and makes one wall
 * for the seeded posts, and tearDown stops the server, so nothing carries over between tests. Each
 * test opens the activity with open and then polls with idleUntil until a fragment's item list
 * fills, because loading runs asynchronously. The grid test follows a thumbnail tap into the
 * viewer. The timeline tests switch tabs with the right status button and run range searches
 * through the date dialogs, using search and pick.
 */
package com.tornerio.app.phone.ui.medias;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Media;
import com.tornerio.app.core.provider.MediaUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** A user's photo grid and timeline, as the photo count of a profile opens them (VIEW user/<id>/medias). */
@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

	/**
	 * Per-test state from setUp: the server, the signed-in user's id, and that user's wall, which
	 * every seeded post goes on.
	 */
	StubServer server;
	long me;
	long wall;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Signing in needs the started server, and the wall needs the returned user id, so these
		// three steps must run in this order.
		me = MediaTestSupport.signIn(server);
		wall = server.store().createWall(me, "Trips");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	MediaListActivity open() {
		// The intent carries the user both in the data URI and in the two extras. setup() then
		// runs the activity through create, start and resume before it is returned.
		Intent intent = new Intent(Intent.ACTION_VIEW, UserUris.buildMediasUri(String.valueOf(me)))
				.putExtra("EXTRA_TYPE", "user").putExtra("EXTRA_ID", String.valueOf(me));
		return Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
	}

	/** A post taken at the given UTC date, with one media; returns the media id. */
	long mediaTakenOn(int year, int month, int day) throws Exception {
		// Each call makes its own post, so each media can get its own date.
		long post = MediaTestSupport.postWithMedias(server, wall, me, 1);
		// The date is written onto the stored post after it is created and before any screen
		// opens, so the screen reads the backdated value. For example, 2015-03-07 becomes 12:00
		// UTC of that day, as epoch seconds.
		server.store().post(post).backdate = java.time.LocalDate.of(year, month, day).atTime(12, 0)
				.toEpochSecond(java.time.ZoneOffset.UTC);
		return server.store().post(post).mediaIds.get(0);
	}

	/**
	 * The timeline tests pass MediaDateRangeFragment here, which compiles only if it is a
	 * MediaGridFragment. Each item is cast to Media, so any other item type fails the cast. Ids
	 * keep the list's order.
	 */
	static List<String> shown(MediaGridFragment grid) {
		List<String> ids = new ArrayList<>();
		for (Object item : grid.items) {
			ids.add(((Media) item).getID());
		}
		return ids;
	}

	@Test
	public void theGridShowsTheUsersPhotosInRowsAndATapOpensTheViewerAtIt() throws Exception {
		// All four photos belong to one post.
		MediaTestSupport.postWithMedias(server, wall, me, 4);
		MediaListActivity activity = open();
		MediaGridFragment grid = (MediaGridFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
		// Both the row adapter and the flat item list fill asynchronously, so the test waits for
		// both before asserting.
		idleUntil(() -> grid.adapter2 != null && grid.items.size() == 4);
		// The four photos fill two rows. The per-row counts must sum back to four, so no photo is
		// dropped or shown twice.
		assertEquals(2, grid.adapter2.getCount());
		int thumbnails = 0;
		for (MediaGridItem row : grid.items2) {
			thumbnails += row.mediaCount;
		}
		assertEquals(4, thumbnails);

		// This builds a fresh view for the second row. Its first child is that row's first
		// thumbnail.
		ViewGroup row = (ViewGroup) grid.adapter2.getView(1, null, grid.getListView());
		row.getChildAt(0).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		// The row's mediaIndex points into the flat items list. The expected URI is therefore that
		// of the photo the tapped thumbnail stands for.
		Media tapped = (Media) grid.items.get(grid.items2.get(1).mediaIndex);
		assertEquals(MediaUris.buildMediaUri(tapped.getID()), view.getData());

		// The viewer is built from the very intent the grid started. It counts "1 / 1" for this
		// single-media post.
		MediaActivity viewer = Robolectric.buildActivity(MediaActivity.class, view).setup().get();
		idleUntil(() -> "1 / 1".equals(((TextView) viewer.findViewById(R.id.id_media_photo_number_hit)).getText().toString()));
	}

	@Test
	public void theTimelineListsByDateAndARangeSearchReturnsOnlyThePhotosInTheRange() throws Exception {
		// Four dates in four different years, so that the two-year windows below split them.
		long m2015 = mediaTakenOn(2015, 3, 7);
		long m2016 = mediaTakenOn(2016, 5, 1);
		long m2017 = mediaTakenOn(2017, 6, 1);
		long m2019 = mediaTakenOn(2019, 9, 30);
		MediaListActivity activity = open();
		activity.findViewById(R.id.status_button_right).performClick();
		MediaDateRangeFragment timeline = (MediaDateRangeFragment) activity.getSupportFragmentManager().findFragmentByTag("backdateFragment");
		idleUntil(() -> timeline.items != null && timeline.items.size() == 4);
		// The full timeline lists the photos by taken date, newest first.
		assertEquals(List.of("" + m2019, "" + m2017, "" + m2016, "" + m2015), shown(timeline));

		// This window runs from Jan 1 2016 to Jan 1 2018. It takes the photos of 2016-05-01 and
		// 2017-06-01 and leaves out 2015 and 2019. Unlike the timeline, the results come oldest
		// first.
		MediaDateRangeFragment search = search(activity, 2016, 2018);
		idleUntil(() -> search.items != null && search.items.size() == 2);
		assertEquals(List.of("" + m2016, "" + m2017), shown(search));
	}

	@Test
	public void aReversedRangeListsNewestFirstAndAnEmptyRangeListsNothing() throws Exception {
		long m2016 = mediaTakenOn(2016, 5, 1);
		long m2017 = mediaTakenOn(2017, 6, 1);
		mediaTakenOn(2019, 9, 30);
		MediaListActivity activity = open();
		activity.findViewById(R.id.status_button_right).performClick();
		// With start and end swapped, from 2018 back to 2016, the same two photos come back, but
		// newest first.
		MediaDateRangeFragment search = search(activity, 2018, 2016);
		idleUntil(() -> search.items != null && search.items.size() == 2);
		assertEquals(List.of("" + m2017, "" + m2016), shown(search));

		// The range bar is still open from the first search, so the test re-picks both boxes and
		// taps Search again without reopening the bar. No photo falls between 2020 and 2021.
		pick(activity, R.id.media_search_start_time_body, 2020);
		pick(activity, R.id.media_search_end_time_body, 2021);
		activity.findViewById(ResourceIds.content_view_action_bar_next_label).performClick();
		idleUntil(() -> search.items.isEmpty());
		// The row adapter must also empty, not only the item list.
		assertEquals(0, search.adapter2.getCount());
	}

	/** Opens the range search from the timeline tab, picks Jan 1 of both years and taps "Search". */
	static MediaDateRangeFragment search(MediaListActivity activity, int startYear, int endYear) {
		// The next image opens the range bar and the next label runs the search. The fragment is
		// returned before its results load, so callers must wait on it.
		activity.findViewById(ResourceIds.content_view_action_bar_next_image).performClick();
		pick(activity, R.id.media_search_start_time_body, startYear);
		pick(activity, R.id.media_search_end_time_body, endYear);
		activity.findViewById(ResourceIds.content_view_action_bar_next_label).performClick();
		return (MediaDateRangeFragment) activity.getSupportFragmentManager().findFragmentByTag("backdateSearchFragment");
	}

	/** Opens the date and time dialog from a box of the range bar, sets Jan 1 of the year and taps "Set". */
	static void pick(MediaListActivity activity, int box, int year) {
		// Each tap on a box opens a new dialog, so the latest one is the dialog that belongs to
		// this box.
		activity.findViewById(box).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.id_dialog_date_picker)).updateDate(year, 0, 1);
		// DatePicker months start at zero, so the month 0 set just above is January.
		dialog.findViewById(R.id.id_dialog_set).performClick();
	}
}
