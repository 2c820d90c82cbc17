/*
 * Tests the wall screen and the screens it launches: header contents, following and unfollowing,
 * the share menu, the about, followers and photos pages, posting from the add action, and the
 * activation prompt. Each test starts a fresh StubServer with inline AsyncTasks and signs in. It
 * then creates a wall owned by another user, with a handle set directly in the store. open builds
 * WallActivity from a wall URI and waits until the master fragment has its wall and no next
 * cursor, so the header and posts are loaded before any assertion. host and master look fragments
 * up by tag on each call. click drains the main looper after tapping a header button.
 */
package com.tornerio.app.phone.ui.wall_interior;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.WallActivity;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.wall.WallAboutActivity;
import com.tornerio.app.exlib.wallabout.FragmentWallAbout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.StubServer;

/** The wall screen: WallActivity → WallHostFragment → the "master" WallFragment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WallScreenTest {

	StubServer server;
	/**
	 * Ids of the signed-in user, of the other user who owns the shared wall, and of that wall.
	 */
	long me, ann, wall;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
		me = TestSupport.signIn(server, "me@example.com");
		ann = server.store().createUser("ann@example.com", "password1", "Ann", true);
		wall = server.store().createWall(ann, "Hikes", "Trails we walked", null, List.of("trail"), true, "followers");
		// Sets the name field in the store after creation; the header shows it with an "@" prefix.
		server.store().wall(wall).name = "hikes";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	WallActivity open(long wid) {
		Intent intent = new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(String.valueOf(wid)));
		WallActivity activity = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
		WallFragment master = master(activity);
		// master is found once before waiting. A null nextCursor counts as the post list having
		// loaded with no further page to fetch.
		idleUntil(() -> master.wall != null && master.nextCursor == null);
		return activity;
	}

	/**
	 * Looked up afresh at each call, so it reflects the fragment manager's current state rather
	 * than a cached fragment.
	 */
	static WallHostFragment host(WallActivity activity) {
		return (WallHostFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
	}

	static WallFragment master(WallActivity activity) {
		return (WallFragment) host(activity).getChildFragmentManager().findFragmentByTag("master");
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Header buttons are compound views, so the click goes to their inner button_text view. Queued
	 * main-looper work then runs so the effect is visible.
	 */
	static void click(View header, int buttonId) {
		header.findViewById(buttonId).findViewById(R.id.button_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theWallScreenShowsTheHeaderAndTheRecentPosts() {
		long first = server.store().createPost(wall, ann, "First trail");
		long second = server.store().createPost(wall, ann, "Second trail");
		WallFragment master = master(open(wall));

		assertEquals("Hikes", text(master.wallHeader, R.id.id_wall_header_title));
		assertEquals("@hikes", text(master.wallHeader, R.id.id_wall_header_id));
		// The posts count sits in its own catalog view inside the header; the two posts created
		// above make it "2".
		assertEquals("2", text(master.wallHeader.findViewById(R.id.id_wall_catalog_posts), R.id.id_catalog_count));
		// The first child of headerHolder is the wall's single tag, shown with a "#" prefix.
		assertEquals("#trail", ((TextView) master.headerHolder.getChildAt(0).findViewById(R.id.button_text)).getText().toString());
		Set<String> shown = new HashSet<>();
		// The adapter wraps header views, so items are read from the wrapped adapter, and items
		// that are not Post objects are skipped.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) master.listView.getAdapter();
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			Object item = adapter.getWrappedAdapter().getItem(i);
			if (item instanceof Post) shown.add(((Post) item).getID());
		}
		assertEquals(Set.of(String.valueOf(first), String.valueOf(second)), shown);
	}

	@Test
	public void followIsAtOnceAndUnfollowAsksFirst() {
		WallActivity activity = open(wall);
		WallFragment master = master(activity);
		View followers = master.wallHeader.findViewById(R.id.id_wall_catalog_followers);
		// The follower count starts at "1", and the test expects it to read "2" after following
		// and "1" again after unfollowing.
		assertEquals("1", text(followers, R.id.id_catalog_count));
		assertFalse(host(activity).writable);

		click(master.wallHeader, R.id.id_wall_header_action_button);
		assertTrue(server.store().isFollowing(me, "wall", wall));
		assertEquals("2", text(followers, R.id.id_catalog_count));
		// A "followers" wall becomes writable for a follower: the add action shows.
		assertTrue(host(activity).writable);

		// A second tap on the same button only asks for confirmation, and the follow stays on the
		// server until the positive button is pressed.
		click(master.wallHeader, R.id.id_wall_header_action_button);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unfollow Hikes?", shadowOf(confirm).getMessage().toString());
		assertTrue(server.store().isFollowing(me, "wall", wall));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(server.store().isFollowing(me, "wall", wall));
		assertEquals("1", text(followers, R.id.id_catalog_count));
	}

	/**
	 * Opens the share dialog from the header and returns the layout that holds its rows, the first
	 * child of the dialog's custom view.
	 */
	static LinearLayout shareMenu(WallFragment master) {
		master.wallHeader.findViewById(R.id.id_wall_header_share).performClick();
		return (LinearLayout) ((ViewGroup) master.moreDialog.findViewById(android.R.id.custom)).getChildAt(0);
	}

	@Test
	public void theShareMenuCopiesTheLinkAndTheCreatorCanPromote() {
		// This wall belongs to the signed-in user, and its menu has four rows: index 1 copies the
		// link and index 3 starts promotion.
		long mine = server.store().createWall(me, "Mine");
		WallFragment master = master(open(mine));
		LinearLayout rows = shareMenu(master);
		assertEquals(4, rows.getChildCount());

		rows.getChildAt(1).performClick();
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied link is the server URL followed by "/wall/" and the wall id.
		assertEquals(server.url() + "/wall/" + mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Promotion is confirmed with the dialog's negative button. After that the wall is
		// promoted in the store and the latest dialog shows the success message.
		shareMenu(master).getChildAt(3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.store().wall(mine).promoted);
		assertEquals(context().getString(R.string.wall_fragment_promote_wall_success),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void moreOpensTheAboutScreenAndTheCountsOpenThePhotosAndFollowersPages() {
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		// bob's follow makes the followers page list two items.
		server.store().follow(bob, "wall", wall);
		WallActivity activity = open(wall);
		WallFragment master = master(activity);

		master.wallHeader.findViewById(R.id.id_wall_catalog_more).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallUris.buildAboutUri(String.valueOf(wall)), about.getData());
		// The system resolves the provider's MIME type, which the about screen's filter names.
		Intent typed = new Intent(about).setDataAndType(about.getData(), about.resolveType(context()));
		assertEquals(WallAboutActivity.class.getName(),
				context().getPackageManager().resolveActivity(typed, 0).activityInfo.name);
		// The about screen is built from the intent as captured. The description view of its
		// "frame" fragment is awaited before the title and description are read.
		WallAboutActivity aboutScreen = Robolectric.buildActivity(WallAboutActivity.class, about).setup().get();
		idleUntil(() -> ((FragmentWallAbout) aboutScreen.getSupportFragmentManager().findFragmentByTag("frame")).description != null);
		FragmentWallAbout aboutPage = (FragmentWallAbout) aboutScreen.getSupportFragmentManager().findFragmentByTag("frame");
		assertEquals("Hikes", aboutPage.basic_info.title_view.getText().toString());
		assertEquals("Trails we walked", aboutPage.description.description_view.getText().toString());

		// Followers opens inside the same host: the "followers" child fragment loads and master
		// becomes hidden.
		master.wallHeader.findViewById(R.id.id_wall_catalog_followers).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WallFollowersFragment followers = (WallFollowersFragment) host(activity).getChildFragmentManager().findFragmentByTag("followers");
		idleUntil(() -> followers.items != null);
		assertEquals(2, followers.items.size());
		assertTrue(master.isHidden());

		// Back returns the host to page 0, with master shown and followers hidden, and does not
		// finish the activity.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, host(activity).getCurrentPage());
		assertFalse(master.isHidden());
		assertTrue(followers.isHidden());
		assertFalse(activity.isFinishing());

		// Photos opens as page 1 of the host, with a MediaGridFragment under the "photos" tag.
		master.wallHeader.findViewById(R.id.id_wall_catalog_photos).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(host(activity).getChildFragmentManager().findFragmentByTag("photos") instanceof MediaGridFragment);
		assertEquals(1, host(activity).getCurrentPage());
	}

	@Test
	public void theAddActionPostsToThisWallAndTheWallListsTheNewPostFirst() {
		// A wall owned by the signed-in user is writable, so the add action is offered.
		long mine = server.store().createWall(me, "Cats");
		server.store().createPost(mine, me, "Morning walk");
		WallActivity activity = open(mine);
		assertTrue(host(activity).writable);

		host(activity).actionBar.getActionbarNextRightIcon().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent compose = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreatePostActivityNew.class.getName(), compose.getComponent().getClassName());
		// The composer receives this wall's id as a string extra.
		assertEquals(String.valueOf(mine), compose.getStringExtra("default_wall_id"));
		CreatePostActivityNew composer = Robolectric.buildActivity(CreatePostActivityNew.class, compose).setup().get();
		((EditText) composer.findViewById(R.id.fragment_add_post_content_note).findViewById(R.id.base_property_row_content)).setText("Fed the cats at 7");
		composer.findViewById(R.id.id_button_post_send).performClick();
		idleUntil(composer::isFinishing);

		// The composer's result code and intent are delivered to the wall screen as its activity
		// result. That delivery is what shows the post-added message, and the new post is then
		// expected first in the list.
		shadowOf(activity).receiveResult(compose, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
		assertEquals(context().getString(R.string.message_info_PostAdded),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ListAdapter posts = ((HeaderViewListAdapter) master(activity).listView.getAdapter()).getWrappedAdapter();
		idleUntil(() -> "Fed the cats at 7".equals(((Post) posts.getItem(0)).note));
		// Lays the list out again until its rendered text has the new note at the start of a row.
		// The next assertion also requires that no row renders the word "null".
		Screens.layoutUntil(master(activity).listView, () -> Screens.text(master(activity).listView).contains("\nFed the cats at 7|"));
		assertFalse(Screens.text(master(activity).listView).contains("null"));
	}

	@Test
	public void anAccountNotYetActivatedIsAskedToActivateInsteadOfPosting() {
		server.store().follow(me, "wall", wall);
		// Following the "followers" wall lets the add action be offered, but the account is marked
		// as not activated.
		server.store().user(me).activated = false;
		WallActivity activity = open(wall);

		host(activity).actionBar.getActionbarNextRightIcon().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context().getString(R.string.account_activated_dialog_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// While the activation dialog shows, no composer activity has been started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
