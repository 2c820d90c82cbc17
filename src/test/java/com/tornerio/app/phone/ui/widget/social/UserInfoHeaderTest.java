/*
 * Opens another user's profile in UserActivity against a fresh stub server. It picks the first
 * item of the menu that the header's "other" control opens, then confirms with OK. The server
 * should record the block and the activity should finish.
 */
package com.tornerio.app.phone.ui.widget.social;

import static com.tornerio.app.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** The header of another user's profile: blocking that user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoHeaderTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void blockAndOkOnAnotherUserBlocksOnTheServerAndClosesTheProfile() {
		// The signed-in user's id is kept for the blocks check at the end.
		long me = TestSupport.signIn(server, "ann@example.com");
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		Intent profile = new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(String.valueOf(bob)));
		UserActivity activity = Robolectric.buildActivity(UserActivity.class, profile).setup().get();
		// Waits until the header shows Bob, so the profile has loaded before the menu is used.
		idleUntil(() -> activity.findViewById(R.id.id_user_header_displayname) != null
				&& "Bob".equals(((TextView) activity.findViewById(R.id.id_user_header_displayname)).getText().toString()));

		activity.findViewById(R.id.id_user_category_other).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Both conditions are polled because neither need be done when the click returns.
		idleUntil(() -> server.store().blocks(me, bob) && activity.isFinishing());
	}
}
