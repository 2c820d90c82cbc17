/*
 * Tests the wall editor against a stub server with a wall the signed-in user owns. Setup creates
 * the wall, gives it the name "hikes" directly in the store and opens the editor for it, waiting
 * until its edit fragment has a view. typeInDialogOf drives the text-dialog rows; the privacy
 * tests use the privacy page, where the action-bar label is pressed twice: once to leave the page,
 * once to save. Each test then reads the wall from the store.
 */
package com.tornerio.app.phone.ui.edit_wall;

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
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EditWallActivityTest {

	StubServer server;
	/**
	 * The signed-in user's id and the id of the wall being edited.
	 */
	long me, wid;
	EditWallActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
		me = TestSupport.signIn(server, "me@example.com");
		// A public wall tagged "trail" whose write privacy is "public".
		wid = server.store().createWall(me, "Hikes", "Trails", null, List.of("trail"), true, "public");
		// Set in the store, so the editor loads "hikes" as the current name.
		server.store().wall(wid).name = "hikes";
		activity = Robolectric.buildActivity(EditWallActivity.class,
				new Intent(context(), EditWallActivity.class).putExtra("default_wall_id", String.valueOf(wid))).setup().get();
		idleUntil(() -> activity.editFragment != null && activity.editFragment.getView() != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Clicks a row, types into the EditText of the alert dialog it opens, confirms and idles so
	 * the row's change is applied.
	 */
	void typeInDialogOf(int rowId, String text) {
		activity.findViewById(rowId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void editedFieldsAndPrivacyAreSavedOnTheServer() {
		typeInDialogOf(R.id.fragment_add_wall_content_title, "Trail");
		activity.findViewById(R.id.fragment_add_wall_content_privacy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.fragment_add_wall_content_write_privacy_private).performClick();
		// On the privacy page the label leaves the page; then it saves.
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first press only leaves the privacy page, so the editor is still open.
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Store.Wall wall = server.store().wall(wid);
		assertEquals("Trail", wall.title);
		assertFalse(wall.isPublic);
		// A private wall offers "followers" first, as its write-privacy row shows.
		assertEquals("followers", wall.privacy);
		// Tags left untouched in the form keep their stored value.
		assertEquals(List.of("trail"), wall.hashtags);
	}

	@Test
	public void aPrivateSelfWallMadePublicKeepsSelf() {
		// A private wall whose write privacy is "self".
		long secret = server.store().createWall(me, "Diary", "", null, List.of(), false, "self");
		activity = Robolectric.buildActivity(EditWallActivity.class,
				new Intent(context(), EditWallActivity.class).putExtra("default_wall_id", String.valueOf(secret))).setup().get();
		idleUntil(() -> activity.editFragment != null && activity.editFragment.getView() != null);
		activity.findViewById(R.id.fragment_add_wall_content_privacy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.fragment_add_wall_content_write_privacy_public).performClick();
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.isFinishing());
		Store.Wall wall = server.store().wall(secret);
		assertTrue(wall.isPublic);
		// Making the wall public leaves its "self" write privacy as it was.
		assertEquals("self", wall.privacy);
	}

	@Test
	public void aTakenNameShowsTheConflictAndAFreeOneRenames() {
		long other = server.store().createWall(me, "Other");
		// Another wall of the same user already holds the name "taken".
		server.store().wall(other).name = "taken";

		typeInDialogOf(R.id.fragment_add_wall_content_wall_name, "taken");
		assertEquals(context().getString(R.string.label_edit_wall_fragment_wall_name_conflict_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("hikes", server.store().wall(wid).name);

		typeInDialogOf(R.id.fragment_add_wall_content_wall_name, "trails");
		assertEquals("trails", server.store().wall(wid).name);
		// The editor shows the new name with an "@" prefix.
		assertEquals("@trails", activity.editFragment.getWallNameContent());
	}
}
