/*
 * Exercises the comments screen for one post against a stub server. Setup creates a post on
 * another user's wall with three comments, the middle one by the signed-in user. It opens the
 * screen through a view intent and waits for the adapter to hold three comments. The helpers work
 * on the shared fragment: row finds a visible comment view by its text, send types and taps send,
 * and option long-presses a row and picks an entry from the options dialog. Each test pairs a UI
 * action with a wait on the adapter, the rows or the server store.
 */
package com.tornerio.app.phone.ui.comment;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.exlib.composited.comment.CommentView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.CommentsActivity;
import com.tornerio.app.phone.ui.PostsTestSupport;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.user.UserListActivity;
import com.tornerio.app.phone.ui.user.UserListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import stubs.server.StubServer;

/** The comments of a post: ACTION_VIEW post/<id>/comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentsScreenTest {

	StubServer server;
	/**
	 * Store ids of the signed-in user, the other user and the post.
	 */
	long me, bob, post;
	CommentFragment fragment;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = PostsTestSupport.signIn(server);
		bob = server.store().createUser("bob@example.com", TestSupport.PASSWORD, "Bob", true);
		// The three comments alternate owners, so options that depend on ownership can be checked
		// on "mine" against "first".
		post = server.store().createPost(server.store().createWall(bob, "Bob's wall"), bob, "Sunday");
		server.store().addComment(post, bob, "first");
		server.store().addComment(post, me, "mine");
		server.store().addComment(post, bob, "third");
		Intent intent = new Intent(Intent.ACTION_VIEW, PostUris.buildPostCommentsUri(String.valueOf(post)));
		CommentsActivity activity = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
		fragment = (CommentFragment) activity.getSupportFragmentManager().findFragmentByTag("main");
		// The screen is ready only once all three comments are in the adapter.
		idleUntil(() -> fragment.adapter != null && fragment.adapter.getCount() == 3);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The list's row showing text, or null. */
	CommentView row(String text) {
		PostsTestSupport.settle();
		for (int i = 0; i < fragment.listView.getChildCount(); i++) {
			if (fragment.listView.getChildAt(i) instanceof CommentView) {
				CommentView view = (CommentView) fragment.listView.getChildAt(i);
				if (text.equals(((TextView) view.findViewById(R.id.comment_view_content)).getText().toString())) {
					return view;
				}
			}
		}
		return null;
	}

	void send(String text) {
		((EditText) fragment.getView().findViewById(R.id.id_textinput_edit)).setText(text);
		fragment.getView().findViewById(R.id.id_textinput_send).performClick();
	}

	/** Long-presses the row and taps one of the options. */
	void option(String text, int option) {
		row(text).performLongClick();
		idleUntil(() -> fragment.optionsDialog.getView() != null);
		fragment.optionsDialog.getView().findViewById(option).performClick();
	}

	@Test
	public void listsOldestFirstSendsBelowAndDeletesComments() {
		assertEquals("Bob", ((TextView) row("first").findViewById(R.id.comment_view_user_name)).getText().toString());
		assertEquals("[first, mine, third]", shown());

		send("hi");
		// Each send waits for the count to grow before the next one, so the two comments reach the
		// server in order.
		idleUntil(() -> fragment.adapter.getCount() == 4);
		send("there");
		idleUntil(() -> fragment.adapter.getCount() == 5);
		assertEquals("[first, mine, third, hi, there]", shown());
		// New comments are appended on the server, so index 4 is the fifth comment, the last one
		// sent.
		assertEquals("there", server.store().commentsOf(post).get(4).text);

		option("mine", R.id.dialog_comment_option_delete);
		// Deleting asks for confirmation; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> fragment.adapter.getCount() == 4);
		assertNull(row("mine"));
		// The server's list shrinks from 5 to 4.
		assertEquals(4, server.store().commentsOf(post).size());
	}

	@Test
	public void theLikeImageLikesAndUnlikesACommentAndTheLabelListsItsLikers() {
		// The like checks are made on the first comment's server id.
		long first = server.store().commentsOf(post).get(0).id;
		row("first").findViewById(R.id.comment_view_like_image).performClick();
		// The first tap adds the signed-in user as a liker, and the label reads "1 like". A second
		// tap removes the like, and the label falls back to "Like".
		idleUntil(() -> server.store().likers("comment", first).contains(me));
		assertTrue(row("first").isLiked());
		assertEquals("1 like", ((TextView) row("first").findViewById(R.id.comment_view_like_label)).getText().toString());
		row("first").findViewById(R.id.comment_view_like_image).performClick();
		idleUntil(() -> server.store().likers("comment", first).isEmpty());
		assertFalse(row("first").isLiked());
		assertEquals("Like", ((TextView) row("first").findViewById(R.id.comment_view_like_label)).getText().toString());

		// Two other users like the comment directly in the store, so the likers list holds exactly
		// two rows.
		server.store().like("comment", first, bob);
		server.store().like("comment", first, server.store().createUser("cat@example.com", TestSupport.PASSWORD, "Cat", true));
		row("first").findViewById(R.id.comment_view_like_label).performClick();
		// The likers intent recorded by the tap is run in a separately built list activity.
		Intent likers = shadowOf(fragment.getActivity()).getNextStartedActivity();
		UserListActivity list = Robolectric.buildActivity(UserListActivity.class, likers).setup().get();
		UserListFragment users = (UserListFragment) list.getSupportFragmentManager().findFragmentByTag("main");
		List<UserItemView> rows = Screens.rows(users.getListView(), UserItemView.class, 2);
		// Each row's text starts with the name followed by "|". The later liker is listed first.
		assertEquals("Cat|", Screens.text(rows.get(0)).substring(0, 4));
		assertEquals("Bob|", Screens.text(rows.get(1)).substring(0, 4));
	}

	/** The texts of the listed comments, top to bottom. */
	String shown() {
		// Reads the fragment's comment models rather than its views, so rows off screen are
		// counted too.
		return fragment.comments.stream().map(c -> c.comment).collect(Collectors.toList()).toString();
	}

	@Test
	public void anEmptyCommentIsNotSentOwnCommentsEditAndAnyCopies() {
		// An empty text is not sent; the server still holds the three setup comments.
		send("");
		assertEquals(3, server.store().commentsOf(post).size());

		option("mine", R.id.dialog_comment_option_edit);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("edited");
		edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(() -> row("edited") != null);
		// Index 1 on the server is the signed-in user's own comment, now edited.
		assertEquals("edited", server.store().commentsOf(post).get(1).text);

		option("first", R.id.dialog_comment_option_copy);
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("first", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// For another user's comment, the options dialog hides the delete entry.
		assertEquals(View.GONE, fragment.optionsDialog.getView().findViewById(R.id.dialog_comment_option_delete).getVisibility());
	}
}
