/*
 * Robolectric tests of the tag editor screen: hashtags are typed into one text field and returned
 * as a string list. setUp creates a single public wall tagged "dogs" on the stub server. That wall
 * is the only source of suggestions. It then builds TagEditorActivity and keeps its text field.
 * The action bar's next label finishes with RESULT_OK and the tags under "tags". Its back image
 * finishes with RESULT_CANCELED and no result intent. result() checks the result code and reads
 * the list.
 */
package com.tornerio.app.phone.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TagEditorFragmentTest {

	StubServer server;
	TagEditorActivity activity;
	EditText editor;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		long me = TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		// Typing "do" has exactly one tag to match, so one suggestion appears.
		server.store().createWall(me, "Pets", "", null, List.of("dogs"), true, "public");
		activity = Robolectric.buildActivity(TagEditorActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		editor = (EditText) activity.findViewById(R.id.id_tag_editor_text);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Typing after '#' shows the server's suggestions; a tapped one is added; Done returns the tags. */
	@Test
	public void suggestedAndTypedTagsAreReturned() {
		final TagEditorFragment fragment = (TagEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		editor.getText().append("do");
		TestSupport.idleUntil(() -> fragment.suggestContainer.getChildCount() == 1);
		fragment.suggestContainer.getChildAt(0).performClick();
		// The chosen suggestion replaces the partial tag, and a new "#" is started after it.
		assertEquals("#dogs #", editor.getText().toString());

		editor.getText().append("cat");
		activity.findViewById(ResourceIds.id_actionbar_next_label).performClick();
		// "#dogs #cat" gives [dogs, cat], in typed order.
		assertEquals(new ArrayList<>(List.of("dogs", "cat")), result(Activity.RESULT_OK));
	}

	@Test
	public void emptyTagsAreDroppedAndAOneLetterLastTagIsKept() {
		// The bare "#" yields an empty tag and is dropped, while "d" is kept as a tag one letter
		// long, giving [cat, d].
		editor.setText("#cat # #d");
		activity.findViewById(ResourceIds.id_actionbar_next_label).performClick();
		assertEquals(new ArrayList<>(List.of("cat", "d")), result(Activity.RESULT_OK));
	}

	@Test
	public void imeDoneKeepsTheLastTag() {
		final TagEditorFragment fragment = (TagEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		editor.setText("#cat #dog");
		editor.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// IME Done parses the tags into fragment.tags and leaves the typed text as it was.
		assertEquals(List.of("cat", "dog"), fragment.tags);
		assertEquals("#cat #dog", editor.getText().toString());
	}

	@Test
	public void cancelReturnsNothing() {
		editor.setText("#cat");
		activity.findViewById(ResourceIds.id_actionbar_back_image).performClick();
		assertEquals(null, result(Activity.RESULT_CANCELED));
	}

	ArrayList<String> result(int code) {
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(code, shadow.getResultCode());
		// Returns null when the activity set no result intent, as on cancel.
		return shadow.getResultIntent() == null ? null : shadow.getResultIntent().getStringArrayListExtra("tags");
	}
}
