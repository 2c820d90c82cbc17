/*
 * Drives the wall-creation form end to end against a stub server and checks the stored wall. Setup
 * starts the server, makes background tasks run inline, stores a tutorial version and signs in.
 * The test then fills the title, category, tags and write privacy in that order before pressing
 * the action-bar label. Each step idles the main looper or waits before it reads the views.
 * Finally it reads the wall back from the server's store.
 */
package com.tornerio.app.phone.ui.create_wall;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.BasePropertyRowView;
import com.tornerio.app.exlib.composited.WallScenarioHeaderView;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreateWallActivityNewTest {

	StubServer server;
	/**
	 * Server id of the signed-in user; the created wall's creator must equal it.
	 */
	long me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Makes AsyncTask work run on the calling thread, so form requests finish as soon as they
		// are posted rather than on a background pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Stored before any activity is built, so the screen starts with this preference already
		// in place.
		AppPreferences.setTutorialVersion(context(), 201512);
		me = TestSupport.signIn(server, "me@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Runs every task queued on the paused main looper; fragment transactions and dialog callbacks
	 * only take effect after this.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theFormCreatesTheWallOnTheServer() {
		CreateWallActivityNew activity = Robolectric.buildActivity(CreateWallActivityNew.class).setup().get();
		// The next label starts out not clickable and only becomes clickable once a title is set,
		// which the assert after the title dialog confirms.
		assertFalse(activity.findViewById(R.id.id_actionbar_next_label).isClickable());

		// The title row opens an alert dialog whose custom view is an EditText; confirming with
		// the positive button commits the typed text.
		activity.findViewById(R.id.fragment_add_wall_content_title).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Hikes");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.findViewById(R.id.id_actionbar_next_label).isClickable());

		activity.findViewById(R.id.fragment_add_wall_content_category).performClick();
		idle();
		// The category list is a fragment added under the tag "category"; its adapter is filled
		// asynchronously, hence the wait before reading it.
		CategoryListFragment categories = (CategoryListFragment) activity.getSupportFragmentManager().findFragmentByTag("category");
		idleUntil(() -> categories.adapter != null);
		// Builds each row through the adapter and clicks the one titled "Food"; rows are not laid
		// out in the test, so getView is the only way to see them.
		for (int i = 0; i < categories.adapter.getCount(); i++) {
			WallScenarioHeaderView row = (WallScenarioHeaderView) categories.adapter.getView(i, null, categories.listView);
			if ("Food".equals(row.getScenarioTitle())) {
				categories.listView.performItemClick(row, i, i);
			}
		}
		idle();
		// An empty back stack shows that picking a category popped the list and returned to the
		// form.
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertEquals("Food", ((BasePropertyRowView) activity.findViewById(R.id.fragment_add_wall_content_category)).getContentString());

		activity.findViewById(R.id.fragment_add_wall_content_tags).performClick();
		// The tags row starts a tag editor for a result; the test answers it directly with
		// RESULT_OK and a "tags" list of one entry.
		Intent tagEditor = shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).receiveResult(tagEditor, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("tags", new ArrayList<>(List.of("trail"))));
		// The row renders each tag as "#" plus the tag plus a trailing space, so ["trail"] shows
		// as "#trail ".
		assertEquals("#trail ", ((BasePropertyRowView) activity.findViewById(R.id.fragment_add_wall_content_tags)).getContentString());

		activity.findViewById(R.id.fragment_add_wall_content_write_privacy).performClick();
		// Picks the second entry of the write-privacy list; the server later stores it as
		// "followers".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Finds the wall by its title, since the store may hold other walls.
		Store.Wall wall = server.store().walls.values().stream().filter(w -> w.title.equals("Hikes")).findFirst().get();
		assertEquals(me, wall.creatorId);
		assertEquals("food", wall.category);
		assertEquals(List.of("trail"), wall.hashtags);
		assertEquals("followers", wall.privacy);
		// No public/private choice is made in this form, so the stored wall is public.
		assertTrue(wall.isPublic);
	}
}
