/*
 * Robolectric tests of the follow-walls task screen against a stub server. setUp creates two walls
 * owned by another user, then signs in "dan" through ApiClient. start builds the screen and waits
 * until its fragment has loaded both walls. One test follows the first wall through its row's
 * follow button and taps done; the screen then finishes with RESULT_OK and the FOLLOW_WALLS task
 * is cleared. The other test taps done with nothing followed and gets an alert, the screen stays
 * open and the task remains.
 */
package com.tornerio.app.phone.ui.task;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.Store;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskFollowWallsActivityTest {
	StubServer server;
	long dan;
	TaskFollowWallsActivity activity;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		long owner = server.store().createUser("owner@mail.example", TestSupport.PASSWORD, "Owner", true);
		// Two walls, so start waits for exactly 2 items.
		server.store().createWall(owner, "Bikes");
		server.store().createWall(owner, "Boats");
		dan = server.store().createUser("dan@mail.example", TestSupport.PASSWORD, "Dan", true);
		assertTrue(new ApiClient(context()).signIn("dan@mail.example", TestSupport.PASSWORD).getBoolean("result"));
		AppPreferences.setTutorialVersion(context(), 201512);
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	void start() {
		activity = Robolectric.buildActivity(TaskFollowWallsActivity.class).setup().get();
		TestSupport.idleUntil(() -> activity.fragment.items != null && activity.fragment.items.size() == 2);
	}

	@Test
	public void followingAWallAndDoneFinishesTheTaskOnTheServer() {
		start();
		ListView list = activity.fragment.getListView();
		// A row view is built straight from the adapter. The first item sits after the header
		// rows, at position getHeaderViewsCount, and it shows items.get(0).
		View item = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		Wall wall = (Wall) activity.fragment.items.get(0);
		item.findViewById(R.id.id_wall_follow).findViewById(R.id.button_text).performClick();
		// The model keeps the id as a String, while the store looks walls up by long.
		long wid = Long.parseLong(wall.getID());
		// The follow request is asynchronous, so this waits until the server records dan following
		// the wall.
		TestSupport.idleUntil(() -> server.store().isFollowing(dan, "wall", wid));

		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		TestSupport.idleUntil(() -> activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Finishing the task removes FOLLOW_WALLS from dan's pending tasks on the server.
		assertFalse(server.store().user(dan).tasks.contains(Store.FOLLOW_WALLS));
	}

	@Test
	public void doneWithNothingFollowedOnlyAlerts() {
		start();
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.message_task_followwalls_alert), shadowOf(alert).getTitle().toString());
		assertFalse(activity.isFinishing());
		// Nothing was sent to the server, so the task is still pending.
		assertTrue(server.store().user(dan).tasks.contains(Store.FOLLOW_WALLS));
	}
}
