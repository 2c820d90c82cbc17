/*
 * Opens FindFriendsActivity against the test server and walks its menu and sub-screens: the nearby
 * list, the Facebook friends list and the WhatsApp invite. Each test builds the activity through
 * open(), which keeps the intent's extras. It then finds views by tag or resource id, and runs the
 * main looper or polls with idleUntil until fragment changes and server calls have landed. Follows
 * are checked in the server store. tearDown clears the process-wide Facebook access token before
 * stopping the server.
 */
package com.tornerio.app.phone.ui.find_friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.ActionButton;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.social.NearbyUsersFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** Find friends: the menu, nearby users, Facebook friends through the stand-in, and invites. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendsActivityTest {

	StubServer server;
	long me, bob;
	FindFriendsActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "mia@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		// The user name set here is what the menu's ID line shows.
		AppPreferences.setUserName(TestSupport.context(), "mia_r");
		bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
	}

	@After
	public void tearDown() {
		// The current AccessToken is static, so a token set by one test would otherwise carry into
		// the next.
		AccessToken.setCurrentAccessToken(null);
		server.stop();
	}

	FindFriendsActivity open(Intent intent) {
		// setClass points the intent at the activity and keeps any extras already on it, such as
		// discover_facebook.
		activity = Robolectric.buildActivity(FindFriendsActivity.class, intent.setClass(TestSupport.context(), FindFriendsActivity.class)).setup().get();
		return activity;
	}

	ListView menu() {
		// Treats the first fragment as the menu, which holds only while the menu is the first
		// fragment added.
		return (ListView) activity.getSupportFragmentManager().getFragments().get(0).getView();
	}

	String title() {
		return ((TextView) activity.findViewById(ResourceIds.id_actionbar_title)).getText().toString();
	}

	@Test
	public void menuShowsMyIdAndNearbyOpensOverItUntilBack() {
		open(new Intent());
		Screens.showing(menu(), "My ID: mia_r");
		assertEquals("Find friends", title());

		// Menu entries are found by view tag; this click adds the nearby fragment over the menu.
		activity.getWindow().getDecorView().findViewWithTag("nearby").performClick();
		// Running the main looper lets the pending fragment transaction commit before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.nearbyFragment.isAdded());
		assertEquals("Discover nearby", title());

		// Back removes the nearby fragment, and the title returns to the menu's.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Find friends", title());
	}

	@Test
	public void nearbyListsTheUsersAroundTheLastKnownPlaceAndFollows() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(45.07);
		here.setLongitude(7.69);
		here.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) TestSupport.context().getSystemService(Context.LOCATION_SERVICE);
		// The device's last known fix is set before the activity opens.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		// The second user is placed about 0.01 degrees from the device fix in each direction.
		server.store().user(bob).lat = 45.08;
		server.store().user(bob).lng = 7.68;

		open(new Intent()).getWindow().getDecorView().findViewWithTag("nearby").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) ((NearbyUsersFragment) activity.nearbyFragment).getView();
		UserItemView row = Screens.rows(list, UserItemView.class, 1).get(0);
		assertTrue(Screens.text(row).startsWith("Bob|"));
		// The click goes to the text view inside the follow button.
		row.findViewById(ResourceIds.id_user_follow_button).findViewById(ResourceIds.button_text).performClick();
		TestSupport.idleUntil(() -> server.store().isFollowing(me, "user", bob));
	}

	@Test
	public void facebookFriendsShowOnceConnectedThroughTheStandInAndFollow() {
		server.store().user(bob).facebookToken = "bob-token";
		open(new Intent().putExtra("discover_facebook", true));
		ListView list = activity.facebookFragment.getListView();
		// With no Facebook session yet, the list shows the connect prompt.
		Screens.showing(list, activity.getString(R.string.message_ConnectFacebook));

		// A current token is set before the connect button is pressed.
		AccessToken.setCurrentAccessToken(new AccessToken("mia-token"));
		((ActionButton) list.findViewById(R.id.id_empty_fb_friends_button)).findViewById(ResourceIds.id_button_actionbutton).performClick();
		// After connecting, the list is expected to hold exactly one user row.
		UserItemView row = Screens.rows(list, UserItemView.class, 1).get(0);
		assertTrue(Screens.text(row).startsWith("Bob|"));
		row.findViewById(ResourceIds.id_user_follow_button).findViewById(ResourceIds.button_text).performClick();
		TestSupport.idleUntil(() -> server.store().isFollowing(me, "user", bob));
	}

	@Test
	public void invitingThroughWhatsappSendsTheInviteText() {
		open(new Intent());
		ListView menu = menu();
		Screens.showing(menu, "WhatsApp");
		View whatsapp = null;
		// Keeps the last menu child whose text mentions WhatsApp.
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (Screens.text(menu.getChildAt(i)).contains("WhatsApp")) whatsapp = menu.getChildAt(i);
		}
		// performItemClick with the row's position fires the list's item click listener, as a tap
		// on that row would.
		menu.performItemClick(whatsapp, menu.getPositionForView(whatsapp), 0);
		// The invitation dialog is shown through the fragment manager, so the test waits until its
		// tag is found.
		TestSupport.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("invitation_dialog") != null);
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("invitation_dialog");
		dialog.getView().findViewById(ResourceIds.id_dialog_action).performClick();

		// The dialog's action starts a send intent limited to the WhatsApp package and carrying
		// the invite message.
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.whatsapp", send.getPackage());
		assertEquals(activity.getString(R.string.message_invite_user), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
