/*
 * Walks UserAccountActivity's sign-in, sign-up and password-reset flows against a stub server. The
 * activity swaps fragments that the tests look up by tag ("mail_signin", "signup", "set_image",
 * "set_name", "forget", "frame"). The helpers click buttons, fill those fragments' fields and wait
 * for message dialogs or the next started activity. The tests check what ends up in the default
 * shared preferences, what the stub store records, and which messages appear for empty, wrong,
 * taken or unknown input.
 */
package com.tornerio.app.phone.ui;

import static com.tornerio.app.TestSupport.PASSWORD;
import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.account.ForgotPasswordFragment;
import com.tornerio.app.phone.ui.account.LoginFragment;
import com.tornerio.app.phone.ui.account.ResetPasswordFragment;
import com.tornerio.app.phone.ui.account.SignUpFragment;
import com.tornerio.app.phone.ui.account.WelcomeFragment;
import com.tornerio.app.phone.ui.medias.MediaSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.Store;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {

	private StubServer server;
	private UserAccountActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Each test starts from a fresh activity on the welcome screen and a fresh server.
		activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// The current Facebook access token is static, so it is cleared here to keep one test's
		// token out of the next.
		AccessToken.setCurrentAccessToken(null);
		server.stop();
	}

	/**
	 * Idling after each click lets the fragment transactions it triggers commit before the next
	 * lookup by tag.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment fragment(String tag) {
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * Expects the login fragment to be shown already. It fills both fields and submits, even when
	 * a value is empty.
	 */
	private void signInWith(String email, String password) {
		LoginFragment login = (LoginFragment) fragment("mail_signin");
		login.getEmailField().setText(email);
		login.getPasswordField().setText(password);
		click(R.id.fragment_provisioning_login_action);
	}

	/** Waits for a message dialog (the tasks' progress dialogs are AlertDialogs too). */
	private AlertDialog awaitAlert() {
		idleUntil(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String nextStarted() {
		// Waits until some activity has been started, then takes its class name and removes the
		// intent from the queue.
		idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void signingInByEmailSavesTheSessionAndOpensTheTabs() {
		long ann = server.store().createUser("ann@example.com", PASSWORD, "Ann", true);
		click(R.id.fragment_provisioning_welcome_login);
		signInWith("ann@example.com", PASSWORD);

		assertEquals(TabsActivity.class.getName(), nextStarted());
		assertTrue(activity.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		// A successful login stores a non-empty cookie with an expiry in epoch seconds that lies
		// in the future. It also stores the user id as a string, the activation flag and the
		// account email, but no password key.
		assertFalse(prefs.getString("cookie", "").isEmpty());
		assertTrue(prefs.getLong("cookie_expired", 0) > System.currentTimeMillis() / 1000);
		assertEquals(String.valueOf(ann), prefs.getString("ID", null));
		assertTrue(prefs.getBoolean("isActivated", false));
		assertEquals("ann@example.com", prefs.getString("TORNERIO_UserAccount", null));
		assertFalse(prefs.contains("TORNERIO_UserPassword"));
	}

	@Test
	public void anEmptyFieldSendsNothingAndAWrongPasswordShowsItsDialogAndEmptiesTheField() {
		server.store().createUser("ann@example.com", PASSWORD, "Ann", true);
		click(R.id.fragment_provisioning_welcome_login);
		// With an empty password nothing is sent, so no dialog of any kind appears.
		signInWith("ann@example.com", "");
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		signInWith("ann@example.com", "wrong-password");
		AlertDialog dialog = awaitAlert();
		assertEquals(activity.getString(R.string.error_response_incorrect_account_password_title), shadowOf(dialog).getTitle().toString());
		// A wrong password shows its titled alert and empties the password field, and exactly one
		// dialog has been shown in the whole test.
		assertEquals("", ((LoginFragment) fragment("mail_signin")).getPasswordField().getText().toString());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void signingUpTakesAPhotoAndADisplayNameThenOpensTheTabs() throws Exception {
		click(R.id.fragment_provisioning_welcome_signup);
		SignUpFragment signUp = (SignUpFragment) fragment("signup");
		signUp.getEmailField().setText("zoe.k@example.com");
		signUp.getPasswordField().setText("long-enough-1");
		click(R.id.fragment_provisioning_signup_action);
		// Sign-up moves on to the set_image fragment only after the server has created the
		// account, so the store's user is read after that wait.
		idleUntil(() -> fragment("set_image") != null);
		Store.User user = server.store().userByEmail("zoe.k@example.com");

		click(R.id.fragment_provisioning_setpimg_choose_exist);
		// Choosing an existing photo starts MediaSelectActivity for a result. The extra
		// getNextStartedActivity drops that same intent from the plain started queue, so the later
		// nextStarted sees only the tabs.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(activity).getNextStartedActivity();
		// Writes a 300×300 PNG into the cache directory and hands its file URI back as the
		// picker's OK result.
		File photo = new File(context().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		shadowOf(Looper.getMainLooper()).idle();
		// This button submits the chosen photo. The set_name fragment then appears and the stub
		// user has an avatar.
		click(R.id.fragment_provisioning_setpimg_take_picture);
		idleUntil(() -> fragment("set_name") != null);
		assertNotNull(user.avatar);

		// The fragment under "set_name" is cast to ResetPasswordFragment to reach its display-name
		// field.
		EditText name = ((ResetPasswordFragment) fragment("set_name")).getDisplayNameField();
		name.setText("Newcomer");
		click(R.id.fragment_provisioning_setdspname_action);
		assertEquals(TabsActivity.class.getName(), nextStarted());
		assertEquals("Newcomer", user.display_name);

		// The tabs are opened with the tutorial marked seen. Tab 3 (Me) shows "@" plus the part of
		// the email before the @, here "@zoe.k".
		AppPreferences.setTutorialVersion(context(), 201512);
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) tabs.findViewById(R.id.id_tabs_bar)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		idleUntil(() -> "@zoe.k".equals(((TextView) tabs.findViewById(R.id.id_user_header_username)).getText().toString()));
	}

	@Test
	public void aTakenEmailAndAnUnknownResetEmailShowTheirMessages() {
		server.store().createUser("ann@example.com", PASSWORD, "Ann", true);
		click(R.id.fragment_provisioning_welcome_signup);
		SignUpFragment signUp = (SignUpFragment) fragment("signup");
		signUp.getEmailField().setText("ann@example.com");
		signUp.getPasswordField().setText("long-enough-1");
		click(R.id.fragment_provisioning_signup_action);
		AlertDialog taken = awaitAlert();
		// The taken-email message is formatted with the address that was tried.
		assertEquals(activity.getString(R.string.error_response_email_exists, "ann@example.com"), shadowOf(taken).getMessage().toString());
		taken.dismiss();

		// Goes from the sign-up screen to login and then to the forgot-password screen, so
		// "forget" is shown for an email the store does not have.
		click(R.id.fragment_provisioning_signup_login);
		click(R.id.fragment_provisioning_login_forgotpwd);
		((ForgotPasswordFragment) fragment("forget")).getEmailField().setText("nobody@example.com");
		click(R.id.fragment_provisioning_forgotpwd_action);
		AlertDialog unknown = awaitAlert();
		assertEquals(activity.getString(R.string.error_response_user_not_found), shadowOf(unknown).getMessage().toString());
	}

	@Test
	public void forgotPasswordRecordsTheRequestAndReturnsToWelcome() {
		long ann = server.store().createUser("ann@example.com", PASSWORD, "Ann", true);
		click(R.id.fragment_provisioning_welcome_login);
		click(R.id.fragment_provisioning_login_forgotpwd);
		((ForgotPasswordFragment) fragment("forget")).getEmailField().setText("ann@example.com");
		click(R.id.fragment_provisioning_forgotpwd_action);

		AlertDialog sent = awaitAlert();
		assertEquals(activity.getString(R.string.message_reset_password), shadowOf(sent).getMessage().toString());
		// After a reset request the back stack is cleared and the welcome fragment is visible
		// again under "frame". The store holds one request carrying the user's id.
		assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertTrue(fragment("frame") instanceof WelcomeFragment);
		assertTrue(fragment("frame").isVisible());
		assertEquals(1, server.store().resetRequests.size());
		assertEquals(ann, server.store().resetRequests.get(0).userId);
	}

	@Test
	public void facebookSignInOpensTheTabsOnlyWithAToken() {
		// With no current token, the Facebook button leaves the latest dialog hidden and starts
		// nothing.
		click(R.id.fragment_provisioning_welcome_fb);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());
		assertNull(shadowOf(activity).peekNextStartedActivity());

		// Once a token is set, the same button opens the tabs and saves both the token and the
		// flag that marks Facebook use.
		AccessToken.setCurrentAccessToken(new AccessToken("fb-token-1"));
		click(R.id.fragment_provisioning_welcome_fb);
		assertEquals(TabsActivity.class.getName(), nextStarted());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
		assertEquals("fb-token-1", prefs.getString("TORNERIO_fbToken", null));
		assertTrue(prefs.getBoolean("TORNERIO_UseFacebook", false));
	}
}
