/*
 * Checks that picking friends on the invite screen sends invitations for exactly the chosen ones.
 * The signed-in user follows three new users, and the screen is opened with the wall's about URI.
 * Once the "frame" list fragment has its users, rows are tapped and the next label submits the
 * choice. The test then checks the server's invited set and the confirmation dialog. AsyncTasks
 * run inline, so draining the looper after the taps is enough to complete each request.
 */
package com.tornerio.app.phone.ui.wall_interior;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Set;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WallInviteFriendsActivityTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theChosenFriendsAreInvitedToTheWall() {
		long me = TestSupport.signIn(server, "me@example.com");
		long wid = server.store().createWall(me, "Hikes");
		long[] friends = new long[3];
		for (int i = 0; i < 3; i++) {
			friends[i] = server.store().createUser("f" + i + "@example.com", "password1", "Friend " + i, true);
			server.store().follow(me, "user", friends[i]);
		}
		Intent intent = new Intent(context(), WallInviteFriendsActivity.class).setData(WallUris.buildAboutUri(String.valueOf(wid)));
		WallInviteFriendsActivity activity = Robolectric.buildActivity(WallInviteFriendsActivity.class, intent).setup().get();
		FriendsListFragment list = (FriendsListFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		idleUntil(() -> list.users != null);
		assertEquals(3, list.users.size());

		// Taps rows 0, 2, 1 and then 1 again. The second tap on row 1 clears it, leaving rows 0
		// and 2, which the assertion below matches to friends[0] and friends[2].
		list.listView.performItemClick(null, 0, 0);
		list.listView.performItemClick(null, 2, 0);
		list.listView.performItemClick(null, 1, 0);
		list.listView.performItemClick(null, 1, 0);
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Set.of(friends[0], friends[2]), server.store().wall(wid).invited);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context().getString(R.string.label_InviteFriends_message_InviteSent), shadowOf(done).getMessage().toString());
		// Pressing the confirmation's positive button finishes the invite screen.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
