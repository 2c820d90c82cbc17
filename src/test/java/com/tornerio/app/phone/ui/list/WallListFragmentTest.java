/*
 * Opens a user's wall screen and drives its nested WallListFragment against the test server. setUp
 * creates 21 walls for a second user. ownWalls() builds UserWallActivity for that user's URI, runs
 * the looper so the fragments commit, and finds the "own" fragment inside the "main" one. One test
 * pages through every wall; the other clears the server's sessions and expects the sign-in screen.
 */
package com.tornerio.app.phone.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tornerio.app.TabHostShadow;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.ui.UserAccountActivity;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.ui.user.UserWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.server.StubServer;

import static com.tornerio.app.phone.ui.discover.DiscoverFragmentTest.rows;

/**
 * TabHostShadow replaces the platform tab host for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class WallListFragmentTest {

	StubServer server;
	long owner;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		owner = server.store().createUser("owner@example.com", TestSupport.PASSWORD, "owner", true);
		// 21 walls is one more than the first page of 20 checked below, so the second page holds a
		// single wall.
		for (int i = 0; i < 21; i++)
			server.store().createWall(owner, "Wall " + i);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	WallListFragment ownWalls() {
		Intent intent = new Intent(TestSupport.context(), UserWallActivity.class).setData(UserUris.buildUserUri(String.valueOf(owner)));
		UserWallActivity activity = Robolectric.buildActivity(UserWallActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The walls fragment is a child of the "main" fragment, so it is found through that
		// fragment's child manager.
		return (WallListFragment) activity.getSupportFragmentManager().findFragmentByTag("main").getChildFragmentManager().findFragmentByTag("own");
	}

	/** A user's own walls, a page at a time; after the last page the loading row gives way to the end footer. */
	@Test
	public void userWallsArePagedToTheEnd() {
		final WallListFragment walls = ownWalls();
		TestSupport.idleUntil(() -> walls.items != null && walls.items.size() == 20);
		// Called for its effect on the list; the result is dropped, and the wait below expects the
		// next page to load after it.
		rows(walls.listView, WallPreviewView.class);
		TestSupport.idleUntil(() -> walls.items.size() == 21);
		assertEquals(21, rows(walls.listView, WallPreviewView.class).size());
		// Once no pages remain, the last child is the end footer.
		assertEquals(walls.footerView, walls.listView.getChildAt(walls.listView.getChildCount() - 1));
	}

	@Test
	public void expiredSessionSendsToSignIn() {
		// With no sessions left, the signed-in user's token is unknown to the server.
		server.store().sessions.clear();
		final WallListFragment walls = ownWalls();
		// The wait ends once the fragment is detached or its activity is finishing.
		TestSupport.idleUntil(() -> walls.getActivity() == null || walls.getActivity().isFinishing());
		assertEquals(UserAccountActivity.class.getName(), shadowOf(walls.getActivity()).getNextStartedActivity().getComponent().getClassName());
	}
}
