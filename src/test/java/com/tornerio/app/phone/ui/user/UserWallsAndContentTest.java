/*
 * Checks the two screens reached from the counts in a profile header, with TabHostShadow installed
 * for tab hosts. setUp seeds one wall of the profile user with two posts and opens that profile.
 * It then waits until the header shows the display name, so the counts are loaded before any tap.
 * open taps a count, checks where the captured intent resolves, builds that activity from it and
 * returns its tab host after draining the main looper. The tests then find each tab's fragment by
 * tag in the child fragment manager of the "main" fragment.
 */
package com.tornerio.app.phone.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tornerio.app.TabHostShadow;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.post.PostRelativeSegment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import stubs.server.StubServer;

/** A user's walls and a user's content (posts and photos), opened from the counts of a profile header. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class UserWallsAndContentTest {

	StubServer server;
	long bob;
	/**
	 * Profile screen built in setUp and shared by open and both tests.
	 */
	UserActivity profile;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "mia@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		long wall = server.store().createWall(bob, "Bob's garden");
		server.store().createPost(wall, bob, "First tomatoes");
		// The second post, created inline, gets a media item of type image/png attached to it.
		server.store().addMedia(bob, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "image/png", server.store().createPost(wall, bob, "Ripe"));
		profile = Screens.profile(bob);
		TextView name = (TextView) profile.findViewById(R.id.id_user_header_displayname);
		TestSupport.idleUntil(() -> "Bob".equals(name.getText().toString()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps a count of the header and starts the screen the intent resolves to; returns its tab host. */
	<A extends FragmentActivity> FragmentTabHost open(int count, Class<A> screen) {
		profile.findViewById(count).performClick();
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(screen.getName(), Screens.target(profile, next));
		// The captured intent is only checked through Screens.target, so the explicit class is set
		// on it before the activity is built from it.
		A activity = Robolectric.buildActivity(screen, next.setClass(profile, screen)).setup().get();
		// Runs work queued on the main looper during setup before the tab host is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
	}

	@Test
	public void wallCountOpensTheOwnAndFollowingTabsOfTheUsersWalls() {
		FragmentTabHost tabs = open(R.id.id_user_category_wall, UserWallActivity.class);
		// The shadow shows that a "following" tab was registered without switching to it.
		assertNotNull(((ShadowTabHost) Shadow.extract(tabs)).getSpecByTag("following"));
		UserWallFragment walls = (UserWallFragment) ((UserWallActivity) tabs.getContext()).getSupportFragmentManager().findFragmentByTag("main");
		PagedListFragment own = (PagedListFragment) walls.getChildFragmentManager().findFragmentByTag("own");
		Screens.showing(own.getListView(), "Bob's garden");
	}

	@Test
	public void postCountOpensThePostsTabAndThePhotosTabOpens() {
		FragmentTabHost tabs = open(R.id.id_user_category_post, UserContentActivity.class);
		UserTabsFragment content = (UserTabsFragment) ((UserContentActivity) tabs.getContext()).getSupportFragmentManager().findFragmentByTag("main");
		UserPostListFragment posts = (UserPostListFragment) content.getChildFragmentManager().findFragmentByTag("posts");
		Screens.showing(posts.listView, "First tomatoes");
		// Also asks Screens.rows for one row rendered as PostRelativeSegment.
		Screens.rows(posts.listView, PostRelativeSegment.class, 1);

		// Index 1 is the second tab. Once the looper drains, its fragment is found under the
		// "photos" tag.
		tabs.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content.getChildFragmentManager().findFragmentByTag("photos") instanceof MediaGridFragment);
	}
}
