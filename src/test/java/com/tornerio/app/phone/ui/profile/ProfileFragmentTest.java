/*
 * Robolectric tests of the launcher's Me tab against a stub server, with one user signed in and a
 * second user, Bob, who sends the notifications. setUp starts the server, signs in, stores
 * tutorial version 201512 and creates Bob, and tearDown stops the server after each test. Each
 * test seeds notifications in the store first and then calls openMeTab. openMeTab builds the
 * launcher and switches tabs, and it also fills the tabs and meTab fields that the assertions read
 * afterwards. Results are checked in the header text, in the row colours, in the store's
 * notification status and in the next started activity.
 */
package com.tornerio.app.phone.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.composited.user.NotificationView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.app_setting.AppSettingActivity;
import com.tornerio.app.phone.ui.user.MyProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.Store;
import stubs.server.StubServer;

/** The Me tab: the signed-in user's header and notifications, and what a tapped notification does. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

	/**
	 * Stub server shared by setUp, the tests and tearDown; it is stopped after every test.
	 */
	StubServer server;
	/**
	 * Store ids: me is the signed-in user who receives notifications, and bob is the user they
	 * come from and link to.
	 */
	long me, bob;
	/**
	 * Set only by openMeTab; null until a test calls it.
	 */
	TabsActivity tabs;
	Fragment meTab;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "mia@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the Me tab of the launcher and waits for count notification rows. */
	List<NotificationView> openMeTab(int count) {
		// setup() drives the activity through create, start, resume and visible, so the tab bar
		// exists before it is clicked.
		tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) tabs.findViewById(R.id.id_tabs_bar)).getChildAt(3).performClick();
		// Draining the main looper commits the tab switch's fragment transaction; without it,
		// findFragmentByTag("Me") would return null.
		shadowOf(Looper.getMainLooper()).idle();
		meTab = tabs.getSupportFragmentManager().findFragmentByTag("Me");
		// The notification list belongs to a child fragment tagged "me" inside the Me tab, not to
		// the tab fragment itself.
		ListView list = ((MyProfileFragment) meTab.getChildFragmentManager().findFragmentByTag("me")).getListView();
		return Screens.rows(list, NotificationView.class, count);
	}

	@Test
	public void meTabShowsMyHeaderAndMyNotifications() {
		// Changed in the store before the tab opens, so the header loaded from the server shows
		// "Mia Rossi" rather than the sign-in name.
		server.store().user(me).display_name = "Mia Rossi";
		// Two notifications, so openMeTab waits for two rows before the header is checked.
		server.store().notify(me, bob, "follow", "tornerio://user/" + bob, "follows you", null, 0, null);
		server.store().notify(me, bob, "like", "tornerio://user/" + bob, "likes your post", null, 0, null);

		openMeTab(2);
		TextView name = (TextView) meTab.getView().findViewById(R.id.id_user_header_displayname);
		TestSupport.idleUntil(() -> "Mia Rossi".equals(name.getText().toString()));

		// The action bar's right-hand image opens the app settings screen.
		meTab.getView().findViewById(R.id.id_actionbar_next_image).performClick();
		assertEquals(AppSettingActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingANotificationWithAPlainTextLinkOpensNothing() {
		// The link is plain text with no URI scheme, so tapping the row has no screen to open.
		Store.Activity activity = server.store().notify(me, bob, "follow", "just some text", "follows you", null, 0, null);

		openMeTab(1).get(0).performClick();
		// Waiting for the store to mark the notification read also ensures the tap has been
		// handled before asserting that nothing was started.
		TestSupport.idleUntil(() -> activity.status == 1);
		assertNull(shadowOf(tabs).getNextStartedActivity());
	}

	@Test
	public void tappingAnUnreadNotificationMarksItReadAndOpensItsTarget() {
		Store.Activity activity = server.store().notify(me, bob, "follow", "tornerio://user/" + bob, "follows you", null, 0, null);

		NotificationView row = openMeTab(1).get(0);
		View status = row.findViewById(ResourceIds.id_activity_status);
		// An unread row shows an opaque red status mark.
		assertEquals(0xffc60202, ((ColorDrawable) status.getBackground()).getColor());
		row.performClick();
		// Checked right after the click with no idling, so the mark turns transparent (alpha 0)
		// synchronously on tap, before the server answers.
		assertEquals(0x00ffffff, ((ColorDrawable) status.getBackground()).getColor());
		TestSupport.idleUntil(() -> activity.status == 1);

		Intent next = shadowOf(tabs).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), Screens.target(tabs, next));
		assertEquals(String.valueOf(bob), next.getData().getLastPathSegment());
	}
}
