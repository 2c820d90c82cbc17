/*
 * Exercises the post screen against a stub server. setUp signs in and creates a second user, that
 * user's wall, and a post on it with a note. Each test then opens the post through open, which
 * waits until the inner detail fragment shows the creator's name and has a page id. Tests drive
 * the shown content, the like button, the action bar menus (chosen by label through
 * PostsTestSupport.choose) and the report flow. Outcomes are checked both on screen and in the
 * server's store.
 */
package com.tornerio.app.phone.ui.post_interior;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** The post screen: ACTION_VIEW post/<id>. */
@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

	StubServer server;
	/**
	 * The owner-delete test reassigns post before calling open, so open always loads whichever
	 * post is current.
	 */
	long me, bob, post;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = PostsTestSupport.signIn(server);
		bob = server.store().createUser("bob@example.com", TestSupport.PASSWORD, "Bob", true);
		post = server.store().createPost(server.store().createWall(bob, "Bob's wall"), bob, "Sunday");
		// The note is set straight on the stored post after it is created.
		server.store().post(post).note = "A fine day";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	PostFragment open() {
		Intent intent = new Intent(Intent.ACTION_VIEW, PostUris.buildPostUri(String.valueOf(post)));
		PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
		// PostActivity hosts the interior fragment under the tag "frame". The detail fragment
		// inside it appears only later, so open waits for it and for its view.
		PostInteriorFragment interior = (PostInteriorFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		idleUntil(() -> interior.detailFragment != null && interior.detailFragment.getView() != null);
		PostFragment fragment = interior.detailFragment;
		// The expected name is looked up from the post's creatorId, so open also works for a post
		// owned by the signed-in user.
		String creator = server.store().user(server.store().post(post).creatorId).display_name;
		// Both conditions must hold before tests tap anything, so that taps act on a fully loaded
		// post.
		idleUntil(() -> creator.equals(text(fragment, R.id.post_introduction_creator_name)) && fragment.pageId != null);
		return fragment;
	}

	static String text(PostFragment fragment, int id) {
		return ((TextView) fragment.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheNoteTheCreatorTwoCommentPreviewsAndRelatedPhotos() {
		// With three comments and two previews shown, the read-more line counts 3 - 2 = 1 more.
		for (String comment : new String[] {"first", "second", "third"}) {
			server.store().addComment(post, bob, comment);
		}
		// A second post on the same wall holds four media, and these make up the related photos:
		// four items laid out in three spans.
		long other = server.store().createPost(server.store().post(post).wallId, bob, "Monday");
		for (int i = 0; i < 4; i++) {
			server.store().addMedia(bob, new byte[] {0}, "image/png", other);
		}
		PostFragment fragment = open();
		assertEquals("A fine day", text(fragment, R.id.post_content_segment_note));
		idleUntil(() -> fragment.commentLayout.getChildCount() == 2);
		assertEquals("View 1 more comments", text(fragment, R.id.comment_read_more));
		idleUntil(() -> fragment.relatedPhotosView.getAdapter() != null);
		assertEquals(4, fragment.relatedPhotosView.getAdapter().getItemCount());
		assertEquals(3, ((StaggeredGridLayoutManager) fragment.relatedPhotosView.getLayoutManager()).getSpanCount());
	}

	@Test
	public void likingSendsTheLikeAndTheStatusThenStartsWithYou() {
		PostFragment fragment = open();
		// The like must reach the server first; only then does the status line start with the
		// "you" string.
		fragment.getView().findViewById(R.id.post_interaction_like).performClick();
		idleUntil(() -> server.store().likers("post", post).contains(me));
		idleUntil(() -> text(fragment, R.id.id_liked_status_message).startsWith(context().getString(R.string.message_post_interact_you)));
	}

	@Test
	public void copyLinkPutsTheShareLinkOnTheClipboard() {
		PostFragment fragment = open();
		((PostInteriorFragment) fragment.getParentFragment()).actionBar.getActionbarNextLeftIcon().performClick();
		// The left action bar icon opens a menu, and "Copy link" is chosen from it by its label.
		PostsTestSupport.choose(context().getString(R.string.action_copyLink));
		ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		// The link is the server's base URL followed by /post/ and the post id.
		assertEquals(server.url() + "/post/" + post, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void theOwnerDeletesThePostAndTheScreenClosesWithOk() {
		// The post is replaced by one on the signed-in user's own wall, so the right menu offers
		// Delete.
		post = server.store().createPost(server.store().createWall(me, "Mine"), me, "Mine");
		PostFragment fragment = open();
		((PostInteriorFragment) fragment.getParentFragment()).actionBar.getActionbarNextRightIcon().performClick();
		PostsTestSupport.choose(context().getString(R.string.label_global_delete));
		// Deleting asks for confirmation, and the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Activity activity = fragment.getActivity();
		idleUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The post must be gone from the store, not merely hidden.
		assertNull(server.store().post(post));
	}

	@Test
	public void othersReportWithAReasonAndTextAndTheScreenThanksThem() {
		PostFragment fragment = open();
		PostActivity activity = (PostActivity) fragment.getActivity();
		((PostInteriorFragment) fragment.getParentFragment()).actionBar.getActionbarNextRightIcon().performClick();
		PostsTestSupport.choose(context().getString(R.string.all_report));
		// Choosing Report starts a separate report activity. Its intent is taken from the shadow
		// and built by hand.
		Intent report = shadowOf(activity).getNextStartedActivity();

		PostReportActivity reporting = Robolectric.buildActivity(PostReportActivity.class, report).setup().get();
		reporting.findViewById(R.id.post_report_activity_inappropriate_content_option).performClick();
		// The first label tap moves from the reason list to the text input. The second, after the
		// text is typed, sends the report.
		reporting.actionBar.performLabelClick();
		idleUntil(() -> reporting.inputFragment.getView() != null);
		((TextView) reporting.inputFragment.getView()).setText("Not for children");
		reporting.actionBar.performLabelClick();
		idleUntil(reporting::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reporting).getResultCode());
		// The option tapped is stored as reason "2", and the typed text is stored as the message.
		assertEquals("2", server.store().reports.get(0).reason);
		assertEquals("Not for children", server.store().reports.get(0).message);

		// Activities built separately are not linked, so the report's OK result is handed back to
		// the post screen by hand. Only then does the thanks dialog appear.
		shadowOf(activity).receiveResult(report, Activity.RESULT_OK, null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
				.equals(context().getString(R.string.post_report_activity_report_finish)));
	}
}
