/*
 * Drives the user list screen through Robolectric against a StubServer that is started for each
 * test and stopped afterwards. setUp signs in the viewer and creates the user whose followers and
 * likes the tests build. open turns any intent into one for UserListActivity, builds the activity
 * and collects rows from the list of its "main" fragment. One test reaches the list by tapping the
 * follower count on a profile and follows a user from a row; the other starts the list directly
 * from a post's likes URI.
 */
package com.tornerio.app.phone.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** Lists of users: a profile's followers (paged, with follow switches) and a post's likers. */
@RunWith(RobolectricTestRunner.class)
public class UserListTest {

	StubServer server;
	/**
	 * Server ids of the signed-in viewer and of the user whose profile and post the tests use.
	 */
	long me, bob;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "mia@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Sets the explicit class on whatever intent it gets, so an intent captured from a tap and one
	 * built from a URI both start UserListActivity. It returns the rows that Screens.rows gathers,
	 * asking for the given count.
	 */
	List<UserItemView> open(Intent intent, int rows) {
		intent.setClass(TestSupport.context(), UserListActivity.class);
		UserListActivity list = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
		UserListFragment fragment = (UserListFragment) list.getSupportFragmentManager().findFragmentByTag("main");
		return Screens.rows(fragment.getListView(), UserItemView.class, rows);
	}

	@Test
	public void followersOfAProfileArePagedAndCanBeFollowed() {
		long carol = server.store().createUser("carol@example.com", "password1", "Carol", true);
		server.store().follow(carol, "user", bob);
		// 21 more followers plus carol make 22, the number awaited in the profile's follower count
		// and the number of rows requested from the list.
		for (int i = 0; i < 21; i++) {
			server.store().follow(server.store().createUser("f" + i + "@example.com", "password1", "F" + i, true), "user", bob);
		}
		UserActivity profile = Screens.profile(bob);
		TextView followers = (TextView) profile.findViewById(R.id.id_user_category_follower);
		TestSupport.idleUntil(() -> followers.getText().toString().contains("22"));
		followers.performClick();
		Intent next = shadowOf(profile).getNextStartedActivity();
		assertEquals(UserListActivity.class.getName(), Screens.target(profile, next));

		UserItemView carolRow = null;
		for (UserItemView row : open(next, 22)) {
			if (Screens.text(row).startsWith("Carol|")) carolRow = row;
		}
		// carolRow stays null if no row text starts with "Carol|", and this call then throws; the
		// follow itself is checked in the server's store, not in the view.
		carolRow.findViewById(ResourceIds.id_user_follow_button).findViewById(ResourceIds.button_text).performClick();
		TestSupport.idleUntil(() -> server.store().isFollowing(me, "user", carol));
	}

	@Test
	public void postLikersAreListed() {
		long post = server.store().createPost(server.store().createWall(bob, "Bob's wall"), bob, "hello");
		server.store().like("post", post, bob);
		Intent likers = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(PostUris.buildPostUri(String.valueOf(post)), "likes"));
		// The extras give the list type and the post id as a string, beside the likes URI set as
		// data.
		likers.putExtra("EXTRA_TYPE", "post_likes").putExtra("EXTRA_ID", String.valueOf(post));
		assertTrue(Screens.text(open(likers, 1).get(0)).contains("Bob"));
	}
}
