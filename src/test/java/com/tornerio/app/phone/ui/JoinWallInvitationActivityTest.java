package com.tornerio.app.phone.ui;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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

import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JoinWallInvitationActivityTest {

	StubServer server;
	long me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Runs AsyncTask work inline on the calling thread, so server calls complete while the
		// main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
		me = TestSupport.signIn(server, "me@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * First asserts that the manifest routes the link to JoinWallInvitationActivity, then builds
	 * it from that intent and idles the main looper so the work posted during setup runs before
	 * the caller reads views.
	 */
	static JoinWallInvitationActivity open(String code) {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tornerio://invitation/wall/" + code));
		assertEquals(JoinWallInvitationActivity.class.getName(),
				context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		JoinWallInvitationActivity activity = Robolectric.buildActivity(JoinWallInvitationActivity.class, link).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void aValidCodeShowsThePrivateWallAndJoiningFollowsAndOpensIt() {
		long ann = server.store().createUser("ann@example.com", "password1", "Ann", true);
		long wid = server.store().createWall(ann, "Secret", "", null, List.of(), false, "followers");
		// The invitation ties the code to the wall and to its owner as inviter. It is added
		// straight to the stub store's list, with no app call involved.
		Store.Invitation invitation = new Store.Invitation();
		invitation.code = "c0ffee";
		invitation.wallId = wid;
		invitation.inviterId = ann;
		server.store().invitations.add(invitation);

		JoinWallInvitationActivity activity = open("c0ffee");
		assertEquals("Secret", ((TextView) activity.findViewById(R.id.id_wall_invitation_title)).getText().toString());
		// The inviter line is the message_invite_by string formatted with the owner's display
		// name.
		assertEquals(context().getString(R.string.message_invite_by, "Ann"),
				((TextView) activity.findViewById(R.id.id_wall_invitation_invitator_msg)).getText().toString());

		// Accepting ends by finishing the activity, so the test waits for that before it checks
		// the follow on the server and the started intent's data, which is the URI built from the
		// wall id.
		activity.findViewById(R.id.id_wall_invitaiton_accept).performClick();
		idleUntil(activity::isFinishing);
		assertTrue(server.store().isFollowing(me, "wall", wid));
		assertEquals(WallUris.buildWallUri(String.valueOf(wid)), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void anUnknownCodeShowsTheInvalidCodeMessage() {
		JoinWallInvitationActivity activity = open("nothing");
		// With no matching invitation, the latest alert carries the invalid-code message, and its
		// positive button finishes the activity once the looper idles.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context().getString(R.string.message_error_InvalidQRCodeError), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
