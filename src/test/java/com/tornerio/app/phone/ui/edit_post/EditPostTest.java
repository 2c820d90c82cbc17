/*
 * Tests editing one's own post: from the post screen's menu to the editor and back. postScreen
 * writes a known note into the store before building the post screen, and editFromPostScreen waits
 * for that note and the menu icon, picks the edit entry and returns the started editor intent. The
 * tests build the editor from that intent, change the note and send, then check the store. One
 * test hands the editor's result back to the post screen and waits for the new note; the other
 * recreates the editor first and counts its form views.
 */
package com.tornerio.app.phone.ui.edit_post;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.PostActivity;
import com.tornerio.app.phone.ui.PostsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Editing one's own post from the post screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class EditPostTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String note(Activity activity) {
		TextView note = activity.findViewById(R.id.post_content_segment_note);
		// Null while the note view is not yet in the layout, which lets idleUntil poll before the
		// post is loaded.
		return note == null ? null : note.getText().toString();
	}

	static Intent editFromPostScreen(PostActivity screen) {
		// The menu icon only works once the post has loaded, so both the note and the icon's
		// visibility are awaited.
		idleUntil(() -> "Before".equals(note(screen)) && screen.findViewById(R.id.id_actionbar_next_image).isShown());
		screen.findViewById(R.id.id_actionbar_next_image).performClick();
		PostsTestSupport.choose(context().getString(R.string.all_edit));
		return shadowOf(screen).getNextStartedActivity();
	}

	PostActivity postScreen(long post) {
		// Must run before the activity is built so the first load already shows "Before".
		server.store().post(post).note = "Before";
		return Robolectric.buildActivity(PostActivity.class,
				new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(String.valueOf(post)))).setup().get();
	}

	@Test
	public void anEditedNoteReachesTheServerAndShowsOnThePostScreen() {
		long me = PostsTestSupport.signIn(server);
		long post = server.store().createPost(server.store().createWall(me, "Mine"), me, "Sunday");
		PostActivity screen = postScreen(post);
		Intent edit = editFromPostScreen(screen);

		EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class, edit).setup().get();
		idleUntil(() -> editor.postFragment != null && editor.postFragment.getView() != null);
		EditText noteRow = editor.findViewById(R.id.fragment_add_post_content_note).findViewById(R.id.base_property_row_content);
		// The editor pre-fills the note row from the server's post.
		assertEquals("Before", noteRow.getText().toString());
		noteRow.setText("After");
		editor.findViewById(R.id.id_button_post_send).performClick();
		idleUntil(editor::isFinishing);
		// The editor finishes with RESULT_CANCELED even after a successful send; the store, not
		// the result code, shows the edit took effect.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
		assertEquals("After", server.store().post(post).note);

		// Even a cancelled result makes the post screen reload, which is how "After" reaches it.
		shadowOf(screen).receiveResult(edit, Activity.RESULT_CANCELED, null);
		idleUntil(() -> "After".equals(note(screen)));
	}

	@Test
	public void aRotatedEditorKeepsOneFormAndStillSends() {
		long me = PostsTestSupport.signIn(server);
		long post = server.store().createPost(server.store().createWall(me, "Mine"), me, "Sunday");
		Intent edit = editFromPostScreen(postScreen(post));
		ActivityController<EditPostActivity> controller = Robolectric.buildActivity(EditPostActivity.class, edit).setup();
		idleUntil(() -> controller.get().postFragment != null && controller.get().postFragment.getView() != null);
		// Recreating the activity mimics a configuration change; the restored editor must not add
		// a second form.
		controller.recreate();
		EditPostActivity editor = controller.get();
		idleUntil(() -> editor.postFragment != null && editor.postFragment.getView() != null);
		// Exactly one child in the container means the post form was not added again on
		// recreation.
		assertEquals(1, ((ViewGroup) editor.findViewById(R.id.id_container)).getChildCount());

		EditText noteRow = editor.findViewById(R.id.fragment_add_post_content_note).findViewById(R.id.base_property_row_content);
		noteRow.setText("After");
		editor.findViewById(R.id.id_button_post_send).performClick();
		idleUntil(editor::isFinishing);
		assertEquals("After", server.store().post(post).note);
	}
}
