/*
 * Exercises TabsActivity's launch gate, its tab switching and its version check against a stub
 * server. Without a saved tutorial version the activity finishes into the tutorial, and with one
 * but no session it finishes into sign-in. With a session, four labelled tabs keep their tagged
 * fragments across switches and recreation. The server's reported version decides the dialog: a
 * higher numeric version forces it, while a suffixed, equal or lower one shows nothing.
 */
package com.tornerio.app.phone.ui;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TabsActivityTest {

	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// AsyncTask work runs inline, so the version check's result is already applied when the
		// looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the component class of the next started intent and removes it from the shadow's queue.
	 * It fails if nothing was started or the intent has no component.
	 */
	private static String nextStarted(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void theGateSendsAFirstRunToTheTutorialAndASignedOutUserToSignIn() {
		// Preferences are empty here, so the gate finishes at once and starts the tutorial.
		TabsActivity firstRun = Robolectric.buildActivity(TabsActivity.class).setup().get();
		assertTrue(firstRun.isFinishing());
		assertEquals(TutorialActivity.class.getName(), nextStarted(firstRun));

		// The restart after a logout: a new task on the launcher, the session gone.
		AppPreferences.setTutorialVersion(context(), 201512);
		Intent restart = new Intent(context(), TabsActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// With the tutorial marked seen but no session saved, the gate sends the user to sign-in
		// instead.
		TabsActivity signedOut = Robolectric.buildActivity(TabsActivity.class, restart).setup().get();
		assertTrue(signedOut.isFinishing());
		assertEquals(UserAccountActivity.class.getName(), nextStarted(signedOut));
	}

	@Test
	public void withASessionTheTabsStayAliveWhenSwitchedAndKeepTheSelectedTabOverRecreation() {
		AppPreferences.setTutorialVersion(context(), 201512);
		TestSupport.signIn(server, "ann@example.com");
		ActivityController<TabsActivity> controller = Robolectric.buildActivity(TabsActivity.class).setup();
		assertFalse(controller.get().isFinishing());
		// The bar's children are the tabs in order (Home, Discover, Walls, Me), and the first is
		// selected at launch.
		ViewGroup bar = controller.get().findViewById(R.id.id_tabs_bar);
		String[] labels = {"Home", "Discover", "Walls", "Me"};
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], ((TextView) bar.getChildAt(i).findViewById(R.id.id_tab_label)).getText().toString());
		}
		assertTrue(bar.getChildAt(0).isSelected());

		// Switching keeps each tab's fragment and its views: Home is hidden, then shown again.
		FragmentManager fragments = controller.get().getSupportFragmentManager();
		Fragment home = fragments.findFragmentByTag("Home");
		View homeView = home.getView();
		bar.getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isHidden());
		assertTrue(fragments.findFragmentByTag("Me").isVisible());
		bar.getChildAt(0).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(home, fragments.findFragmentByTag("Home"));
		assertSame(homeView, home.getView());
		assertTrue(home.isVisible());
		assertTrue(fragments.findFragmentByTag("Me").isHidden());

		// Selecting Me and then recreating shows that both the bar's selection and the shown and
		// hidden fragments are restored. Home stays hidden rather than being re-added as visible.
		bar.getChildAt(3).performClick();
		controller.recreate();
		bar = controller.get().findViewById(R.id.id_tabs_bar);
		assertTrue(bar.getChildAt(3).isSelected());
		assertFalse(bar.getChildAt(0).isSelected());
		fragments = controller.get().getSupportFragmentManager();
		assertTrue(fragments.findFragmentByTag("Me").isVisible());
		assertTrue(fragments.findFragmentByTag("Home").isHidden());
	}

	@Test
	public void aNewerReleaseForcesTheUpdateDialogAndBackClosesTheTabs() {
		AppPreferences.setTutorialVersion(context(), 201512);
		TestSupport.signIn(server, "ann@example.com");
		// A version far above the app's own makes the check show the dialog.
		server.store().setLatestVersion("99.0.0");
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(tabs.getString(R.string.all_dialog_new_release_text), shadowOf(dialog).getTitle().toString());
		// Pressing back on this dialog closes it and also finishes the tabs, so the user cannot go
		// on with the old version.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void aServerVersionWithASuffixStartsTheTabsWithoutADialog() {
		AppPreferences.setTutorialVersion(context(), 201512);
		TestSupport.signIn(server, "ann@example.com");
		// A version with a non-numeric suffix gives no dialog, and the tabs stay open.
		server.store().setLatestVersion("1.0-beta");
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(tabs.isFinishing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onlyAHigherVersionOffersAnUpdate() {
		AppPreferences.setTutorialVersion(context(), 201512);
		TestSupport.signIn(server, "ann@example.com");
		// The server reports the app's own version: no dialog.
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// checkForUpdate is called directly with chosen strings. A lower version and "1.0" both
		// show no dialog.
		new VersionCheckTask(tabs).checkForUpdate("0.9.9");
		new VersionCheckTask(tabs).checkForUpdate("1.0");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A higher last part offers the update; the dialog can be declined.
		new VersionCheckTask(tabs).checkForUpdate("1.0.1");
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// The offered update leaves updateAvailable false. Declining it dismisses the dialog
		// without finishing the activity, unlike the back press on the forced dialog.
		assertFalse(tabs.updateAvailable);
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertFalse(tabs.isFinishing());
	}
}
