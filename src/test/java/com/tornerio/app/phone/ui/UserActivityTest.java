/*
 * Opens another user's profile through Screens.profile, with a signed-in user and a stub server,
 * and waits until the header shows the display name loaded from the server. The tests cover
 * following at once, unfollowing only after confirmation, a photo grid that loads past its first
 * page, one's own id routing to MyProfileFragment, and blocking from the category menu.
 */
package com.tornerio.app.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.FollowButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.user.MyProfileFragment;
import com.tornerio.app.phone.ui.user.UserInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** Another user's profile: its header from the server, follow, and block. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

	StubServer server;
	long me, bob;
	UserActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "mia@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		bob = server.store().createUser("bob@example.com", "password1", "Bob Brown", true);
	}

	/**
	 * The header is filled asynchronously, so openBob waits until the display name arrives before
	 * any test reads the header.
	 */
	void openBob() {
		activity = Screens.profile(bob);
		TextView name = (TextView) activity.findViewById(R.id.id_user_header_displayname);
		TestSupport.idleUntil(() -> "Bob Brown".equals(name.getText().toString()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void followActsAtOnceAndUnfollowAfterConfirming() {
		openBob();
		FollowButton follow = (FollowButton) activity.findViewById(R.id.id_user_header_action_button);
		assertFalse(follow.isChecked());
		// The click goes to the button's inner text view. The button shows as checked at once, and
		// the server's follow record is awaited afterwards.
		follow.findViewById(ResourceIds.button_text).performClick();
		assertTrue(follow.isChecked());
		TestSupport.idleUntil(() -> server.store().isFollowing(me, "user", bob));

		// Clicking while following only asks for confirmation, with the display name in the
		// message. The button stays checked until the positive button is pressed.
		follow.findViewById(ResourceIds.button_text).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unfollow Bob Brown?", shadowOf(confirm).getMessage().toString());
		assertTrue(follow.isChecked());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(follow.isChecked());
		TestSupport.idleUntil(() -> !server.store().isFollowing(me, "user", bob));
	}

	@Test
	public void photoGridPagesPastTheFirstPage() {
		long post = server.store().createPost(server.store().createWall(bob, "Bob's wall"), bob, "many");
		// All 25 media items go into one post on a wall owned by the other user.
		for (int i = 0; i < 25; i++) {
			server.store().addMedia(bob, new byte[] {1, 2, 3}, "image/jpeg", post);
		}
		openBob();
		UserInfoFragment grid = (UserInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		// Tall layouts put every row on screen and ask for the next page. The wait ends only once
		// the fragment's items reach all 25.
		Screens.layoutUntil(grid.getListView(), () -> grid.items != null && grid.items.size() == 25);
	}

	@Test
	public void myOwnIdOpensMyProfile() {
		// Opening a profile with the signed-in user's own id puts MyProfileFragment under "frame".
		assertTrue(Screens.profile(me).getSupportFragmentManager().findFragmentByTag("frame") instanceof MyProfileFragment);
	}

	@Test
	public void blockingAsksThenBlocksOnTheServerAndCloses() {
		openBob();
		// The "other" category opens a list. Its first item asks for confirmation, and the
		// positive button blocks the user on the server and finishes the activity.
		activity.findViewById(R.id.id_user_category_other).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> activity.isFinishing());
		assertTrue(server.store().blocks(me, bob));
	}
}
