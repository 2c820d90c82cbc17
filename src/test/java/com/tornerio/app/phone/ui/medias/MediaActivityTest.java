/*
 * Opens MediaActivity the way the app does: a photo is tapped in a host's post list, and the
 * activity is built from the intent the tap started. tap() serves three hosts: the Home feed, a
 * user's posts screen and Discover's recommended walls. photo() finds the view to tap by its id
 * and index tags. Tests then page through the viewer and check which media its "frame"
 * MediaFragment shows. They also check like, comment, rotate and download against the test server
 * and the shadowed platform.
 */
package com.tornerio.app.phone.ui.medias;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TabHostShadow;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.discover.DiscoverFragment;
import com.tornerio.app.phone.ui.profile.SearchFragment;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.ui.user.UserContentActivity;
import com.tornerio.app.phone.ui.user.UserPostListFragment;
import com.tornerio.app.phone.ui.user.UserTabsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/** The full-screen viewer over a post's medias, opened by a photo tap in the Home feed or a user's posts, and over a recommended wall's previews. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	StubServer server;
	long me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = MediaTestSupport.signIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the post's photo at index in the Home feed and opens the viewer that the tap starts. */
	MediaActivity open(long post, int index) {
		// Builds a new Home on each call, so a test can open the viewer more than once.
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		return tap(tabs, tabs.findViewById(R.id.id_item_list), post, index);
	}

	/** Taps the post's photo at index in the host's post list and opens the viewer that the tap starts. */
	static MediaActivity tap(Activity host, ListView list, long post, int index) {
		// The list is filled asynchronously; waiting for at least one wrapped row keeps the scan
		// below from running over an empty list.
		idleUntil(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is built with a null convertView, so its tags reflect current data; the
			// first row holding the photo wins.
			View photo = photo(rows.getView(i, null, list), String.valueOf(post), index);
			if (photo != null) {
				photo.performClick();
				// The viewer is built from the exact intent the tap started, so its extras are the
				// ones the app set.
				return Robolectric.buildActivity(MediaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
			}
		}
		throw new AssertionError("no photo " + index + " of post " + post);
	}

	/** The photo under view that a tap opens at index of the post, or null. */
	static View photo(View view, String post, int index) {
		// A match needs both tags: the id as a String and the index as an Integer. Calling equals
		// on Integer.valueOf(index) means a missing tag simply fails to match instead of throwing.
		if (post.equals(view.getTag(R.id.tag_id)) && Integer.valueOf(index).equals(view.getTag(R.id.tag_data))) return view;
		// The search is depth-first over child views; a view that is not a group ends that branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = photo(((ViewGroup) view).getChildAt(i), post, index);
			if (found != null) return found;
		}
		return null;
	}

	static String count(MediaActivity activity) {
		// The counter reads "n / m": the current page over the total.
		return ((TextView) activity.findViewById(R.id.id_media_photo_number_hit)).getText().toString();
	}

	@Test
	public void aFeedPhotoTapShowsThatPhotoAndSwipingTheOthersInTheCardsOrder() throws Exception {
		long post = MediaTestSupport.postWithMedias(server, server.store().createWall(me, "Trips"), me, 3);
		// The media ids in the order the post holds them, which the pager is expected to follow.
		List<Long> medias = server.store().post(post).mediaIds;
		MediaActivity activity = open(post, 0);
		MediaFragment viewer = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		idleUntil(() -> "1 / 3".equals(count(activity)));
		// The viewer fragment tracks the current page: its mediaId changes as the pager moves.
		assertEquals(String.valueOf(medias.get(0)), viewer.mediaId);
		HackyViewPager pager = activity.findViewById(R.id.id_media_view_pager);
		pager.setCurrentItem(1);
		assertEquals(String.valueOf(medias.get(1)), viewer.mediaId);
		pager.setCurrentItem(2);
		assertEquals("3 / 3", count(activity));
		assertEquals(String.valueOf(medias.get(2)), viewer.mediaId);

		View like = activity.findViewById(R.id.media_interaction_like);
		// Like acts on the post rather than the single media, so the post's likers are checked;
		// the second tap undoes it.
		like.performClick();
		idleUntil(() -> server.store().likers("post", post).contains(me));
		like.performClick();
		idleUntil(() -> server.store().likers("post", post).isEmpty());

		activity.findViewById(R.id.media_interaction_comment).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, comments.getAction());
		// Comment opens the post's comment URI with ACTION_VIEW.
		assertEquals(PostUris.buildPostCommentsUri(String.valueOf(post)), comments.getData());
	}

	@Test
	@Config(shadows = TabHostShadow.class)
	public void aPhotoTapInAUsersPostsAfterTheirPhotoGridShowsThatPhotoFirst() throws Exception {
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		long post = MediaTestSupport.postWithMedias(server, server.store().createWall(bob, "Farm"), bob, 3);
		UserActivity profile = Screens.profile(bob);
		PagedListFragment grid = (PagedListFragment) profile.getSupportFragmentManager().findFragmentByTag("frame");
		TextView name = profile.findViewById(R.id.id_user_header_displayname);
		// The grid must hold the three medias, and the header must show the name, before the posts
		// category is tapped.
		idleUntil(() -> grid.items != null && grid.items.size() == 3 && "Bob".equals(name.getText().toString()));
		profile.findViewById(R.id.id_user_category_post).performClick();
		// setClass pins the started intent to UserContentActivity so that it can be built here.
		Intent posts = shadowOf(profile).getNextStartedActivity().setClass(profile, UserContentActivity.class);
		UserContentActivity content = Robolectric.buildActivity(UserContentActivity.class, posts).setup().get();
		// Runs the looper so the tab fragments commit.
		shadowOf(Looper.getMainLooper()).idle();
		UserTabsFragment tabs = (UserTabsFragment) content.getSupportFragmentManager().findFragmentByTag("main");
		// The posts list lives in the "posts" child of the "main" tabs fragment.
		MediaActivity activity = tap(content, ((UserPostListFragment) tabs.getChildFragmentManager().findFragmentByTag("posts")).listView, post, 0);
		MediaFragment viewer = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		idleUntil(() -> "1 / 3".equals(count(activity)));
		assertEquals(String.valueOf(server.store().post(post).mediaIds.get(0)), viewer.mediaId);
	}

	@Test
	public void aRecommendedWallsPreviewPhotoShowsThatPhotoAndSwipingTheOthersInTheRowsOrder() throws Exception {
		long olga = server.store().createUser("olga@example.com", "password1", "Olga", true);
		long wall = server.store().createWall(olga, "Olga's walks");
		List<String> row = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			// Inserting at index 0 keeps the list newest first: after three posts it holds their
			// medias as third, second, first, the order the assertions expect the preview row to
			// use.
			row.add(0, String.valueOf(server.store().post(MediaTestSupport.postWithMedias(server, wall, olga, 1)).mediaIds.get(0)));
		}
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) tabs.findViewById(R.id.id_tabs_bar)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SearchFragment discover = (SearchFragment) tabs.getSupportFragmentManager().findFragmentByTag("Discover");
		ListView walls = ((DiscoverFragment) discover.getChildFragmentManager().findFragmentByTag("recommend")).getListView();
		// In the recommended list the photos are tagged with the wall id, so the wall is passed
		// where tap() takes a post.
		MediaActivity activity = tap(tabs, walls, wall, 1);
		MediaFragment viewer = (MediaFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		// Index 1 is the middle of three, hence "2 / 3".
		idleUntil(() -> "2 / 3".equals(count(activity)));
		// The viewer names the wall's owner.
		assertEquals("Olga", ((TextView) activity.findViewById(R.id.id_media_user_name)).getText().toString());
		assertEquals(row.get(1), viewer.mediaId);
		HackyViewPager pager = activity.findViewById(R.id.id_media_view_pager);
		pager.setCurrentItem(0);
		assertEquals(row.get(0), viewer.mediaId);
		pager.setCurrentItem(2);
		assertEquals(row.get(2), viewer.mediaId);
	}

	@Test
	public void rotateIsOfferedOnlyWhenTheServerAllowsItAndTurnsTheImage() throws Exception {
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		long wall = server.store().createWall(me, "Trips");
		// The wall belongs to the signed-in user, but the post's media belongs to the second user.
		MediaActivity others = open(MediaTestSupport.postWithMedias(server, wall, bob, 1), 0);
		// Nothing becomes visible to wait for on another user's post, so the looper runs for half
		// a second before the test checks that rotate stays hidden.
		long until = System.currentTimeMillis() + 500;
		idleUntil(() -> System.currentTimeMillis() > until);
		assertEquals(View.GONE, others.findViewById(R.id.id_media_rotate_right).getVisibility());

		long post = MediaTestSupport.postWithMedias(server, wall, me, 1);
		MediaActivity mine = open(post, 0);
		View rotate = mine.findViewById(R.id.id_media_rotate_right);
		// On the user's own post, the rotate button is expected to appear.
		idleUntil(() -> rotate.getVisibility() == View.VISIBLE);
		long mid = server.store().post(post).mediaIds.get(0);
		rotate.performClick();
		// The turn is checked on the server's stored bytes, whose width is expected to become 2.
		idleUntil(() -> imageWidth(server.store().media(mid).bytes) == 2);
	}

	@Test
	public void downloadSavesTheShownPhotoInPictures() throws Exception {
		long post = MediaTestSupport.postWithMedias(server, server.store().createWall(me, "Trips"), me, 1);
		long mid = server.store().post(post).mediaIds.get(0);
		MediaActivity activity = open(post, 0);
		idleUntil(() -> "1 / 1".equals(count(activity)));
		// The share button opens a list dialog whose first item downloads the photo.
		activity.findViewById(R.id.id_media_share).performClick();
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		// The saved file is announced by a broadcast, so waiting for it means the write is done.
		idleUntil(() -> !shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
		// A congratulation dialog follows the save.
		assertEquals(activity.getString(R.string.label_global_congratulate),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// The file is named after the media id and sits in the public Pictures directory.
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "acme_" + mid + ".jpg");
		BufferedImage saved = ImageIO.read(file);
		// The saved image is expected to be 4 by 2 pixels.
		assertEquals(4, saved.getWidth());
		assertEquals(2, saved.getHeight());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// The broadcast asks the media scanner to scan the saved file's URI.
		assertEquals(Uri.fromFile(file), scan.getData());
	}

	static int imageWidth(byte[] bytes) {
		// The checked IOException is wrapped in an AssertionError, so callers need no try or
		// throws clause.
		try {
			return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)).getWidth();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
