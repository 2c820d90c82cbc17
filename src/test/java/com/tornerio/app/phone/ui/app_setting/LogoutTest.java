/*
 * Tests logout from the settings menu against a stub server. Setup signs in and registers a push
 * token both on the server and in preferences, so the test can check that logout ends the session,
 * removes the device and clears the cookie before restarting the tabs screen. The second test
 * stops the server first: the same confirmation then shows a network toast and leaves the cookie
 * and the activity in place.
 */
package com.tornerio.app.phone.ui.app_setting;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
	StubServer server;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "ann@mail.example");
		AppPreferences.setTutorialVersion(context(), 201512);
		// The token registered on the server is the same one stored in preferences, so a
		// successful logout can be seen as an empty device list.
		assertTrue(new ApiClient(context()).registerDevice("push-1").getBoolean("result"));
		AppPreferences.setGcmRegToken(context(), "push-1");
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Starts settings, taps logout, checks the confirmation text and accepts it. The logout result
	 * is left for the caller to wait on.
	 */
	AppSettingActivity confirmLogout() {
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		activity.findViewById(R.id.fragment_app_setting_row_logout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.message_logout_confirm), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return activity;
	}

	@Test
	public void yesEndsTheSessionUnregistersPushClearsPrefsAndRestarts() {
		AppSettingActivity activity = confirmLogout();
		// Logout counts as done once a launch is recorded; peeking leaves the intent for
		// getNextStartedActivity below.
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

		assertTrue(server.store().sessions.isEmpty());
		assertTrue(server.store().devices.isEmpty());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		// The cookie preference is gone or empty after logout.
		assertTrue(TextUtils.isEmpty(prefs.getString("cookie", null)));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
		// Masking with both flags checks that NEW_TASK and CLEAR_TASK are both set, whatever other
		// flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
				next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnreachableServerKeepsTheUserSignedIn() {
		// Stopping the server before confirming makes the logout request fail.
		server.stop();
		AppSettingActivity activity = confirmLogout();
		TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);

		assertEquals(activity.getString(R.string.error_response_network_not_available_message), ShadowToast.getTextOfLatestToast());
		// The failed logout keeps the cookie and leaves the settings screen open.
		assertTrue(!TextUtils.isEmpty(AppPreferences.getCookie(context())));
		assertTrue(!activity.isFinishing());
	}
}
