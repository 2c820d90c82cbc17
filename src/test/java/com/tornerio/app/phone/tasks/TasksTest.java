/*
 * Runs each background task against the in-process server and records its callbacks in one shared
 * log. Each check compares that log and the server's store.
 */
package com.tornerio.app.phone.tasks;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tornerio.app.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The background tasks that act on the server and report through TaskCallback. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

	StubServer server;
	long me;
	/**
	 * Every task in a test reports to this one Recorder, so the log records callbacks in the order
	 * the tasks ran.
	 */
	Recorder callback = new Recorder();

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "me@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * get() blocks until the background work finishes, and idling the main looper then delivers
	 * the result callback before the next task runs.
	 */
	@SafeVarargs
	static <P, R> void run(AsyncTask<P, ?, R> task, P... params) throws Exception {
		task.execute(params).get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void likeAndUnlikeReportTheNewCount() throws Exception {
		long wall = server.store().createWall(me, "Mine");
		long post = server.store().createPost(wall, me, "hello");
		long comment = server.store().addComment(post, me, "nice");
		run(new LikeTask(context(), callback), "post", String.valueOf(post));
		run(new LikeTask(context(), callback), "comment", String.valueOf(comment));
		assertEquals(1, server.store().likers("post", post).size());
		run(new UnlikeTask(context(), callback), "post", String.valueOf(post));
		assertEquals(0, server.store().likers("post", post).size());
		run(new LikeTask(context(), callback), "post", "999999");
		// Trace: liking the post gives 1, liking the comment gives 1 because comment likes are
		// counted on their own, unliking the post gives 0, and liking an unknown id fails.
		assertEquals("liked 1 liked 1 liked 0 failure ", callback.log);
	}

	@Test
	public void aDismissedTipLeavesTheFeedAndUnknownIdsFail() throws Exception {
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		long tip = server.store().createTip(bob, "Tip", "note", null);
		ActionTask dismiss = new ActionTask(context(), String.valueOf(tip));
		// ActionTask takes its callback through this field rather than its constructor.
		dismiss.listener = callback;
		run(dismiss);
		assertTrue(server.store().dismissed.get(me).contains(tip));

		run(new BooleanActionTask(context(), "999999", callback));
		run(new MarkReadTask(context(), callback), "999999", "read");
		// Dismissing the tip succeeds, and the two tasks given unknown ids each report failure.
		assertEquals("success failure failure ", callback.log);
	}

	@Test
	public void inviteLinkGoesToTheClipboard() throws Exception {
		long wall = server.store().createWall(me, "Mine");
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		run(new InviteTask(activity, activity.getSupportFragmentManager(), "wall", String.valueOf(wall), "others"));
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
		// The link must be on the clipboard with this scheme, and the server must hold exactly one
		// invitation.
		assertTrue(link, link.startsWith("tornerio://invitation/wall/"));
		assertEquals(1, server.store().invitations.size());
	}

	/**
	 * Adds one word to the log for each callback, and for onLiked the count as well, so a single
	 * string comparison checks both order and values.
	 */
	static class Recorder implements TaskCallback {
		String log = "";

		public void onSuccess() { log += "success "; }
		public void onLiked(int likes) { log += "liked " + likes + " "; }
		public void onShared(String message) { log += "shared "; }
		public void onError(String title, String message) { log += "error "; }
		public void onFailure() { log += "failure "; }
	}
}
