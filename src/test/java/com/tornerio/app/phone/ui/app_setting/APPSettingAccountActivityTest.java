/*
 * Tests the account settings screen against a local stub server. Before each test, one user is
 * signed in and a second user is created whose username and email are already taken. Each test
 * then starts the screen, edits rows through their dialogs, and waits until the server store, the
 * preferences or a warning dialog shows the result. The helpers share the activity field, which
 * only start() sets, so start() must run before edit, content or awaitWarning. Saving happens off
 * the test thread, so each check follows an idleUntil wait.
 */
package com.tornerio.app.phone.ui.app_setting;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.BasePropertyRowView;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class APPSettingAccountActivityTest {
	StubServer server;
	/**
	 * Store id of the signed-in user, used to read back its username, email and password.
	 */
	long ann;
	APPSettingAccountActivity activity;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		ann = TestSupport.signIn(server, "ann@mail.example");
		// The store and the local preference get the same username, so the server and the shown
		// row begin in step.
		server.store().user(ann).username = "ann";
		AppPreferences.setUserName(context(), "ann");
		// The second user's username and email are the values used to provoke the conflict
		// warnings.
		long bob = server.store().createUser("bob@mail.example", TestSupport.PASSWORD, "Bob", true);
		server.store().user(bob).username = "bob";
		AppPreferences.setTutorialVersion(context(), 201512);
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Sets the shared activity field; the other helpers read it.
	 */
	void start() {
		activity = Robolectric.buildActivity(APPSettingAccountActivity.class).setup().get();
	}

	/** Opens the row's dialog, types the texts into its fields and taps Set. */
	void edit(int row, String... texts) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View view = shadowOf(dialog).getView();
		for (int i = 0; i < texts.length; i++) {
			// A dialog with one field has the EditText itself as its view, and a dialog with
			// several fields has a group whose child i gets texts[i]. For example, the password
			// dialog's two fields receive "secret123" and "secret124".
			EditText field = (EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(i));
			field.setText(texts[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	String content(int row) {
		return ((BasePropertyRowView) activity.findViewById(row)).getContentString();
	}

	/**
	 * Waits until the latest alert dialog's message equals the string resource. While there is no
	 * dialog, or the dialog has no message, it keeps idling.
	 */
	void awaitWarning(int message) {
		String text = activity.getString(message);
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
				&& text.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void aFreeUsernameIsSavedOnTheServerAndShown() {
		start();
		// The username row shows the name with an "@" prefix.
		assertEquals("@ann", content(R.id.fragment_account_setting_username));

		edit(R.id.fragment_account_setting_username, "ann2");
		// Waits for the new name to reach preferences before checking the store and the row.
		TestSupport.idleUntil(() -> "ann2".equals(AppPreferences.getUserName(context())));

		assertEquals("ann2", server.store().user(ann).username);
		assertEquals("@ann2", content(R.id.fragment_account_setting_username));
	}

	@Test
	public void takenNamesAndBadPasswordsAreRefused() {
		start();
		edit(R.id.fragment_account_setting_username, "bob");
		awaitWarning(R.string.message_setting_conflict_username);
		// A name containing a space is refused as not alphanumeric.
		edit(R.id.fragment_account_setting_username, "ann 2");
		awaitWarning(R.string.message_setting_alphanumeric_problem);
		edit(R.id.fragment_account_setting_email, "bob@mail.example");
		awaitWarning(R.string.label_setting_email_conflict);
		// None of the refused edits changed the server's record or the shown row.
		assertEquals("ann", server.store().user(ann).username);
		assertEquals("ann@mail.example", server.store().user(ann).email);
		assertEquals("@ann", content(R.id.fragment_account_setting_username));

		edit(R.id.fragment_account_setting_change_password, "secret123", "secret124");
		awaitWarning(R.string.label_setting_password_inconsistent);
		// A matching but short password pair is refused with a dialog titled with the global
		// warning, and only that title is checked.
		edit(R.id.fragment_account_setting_change_password, "short", "short");
		TestSupport.idleUntil(() -> activity.getString(R.string.label_global_warning)
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		// Both refusals leave the stored password at its sign-in value.
		assertEquals(TestSupport.PASSWORD, server.store().user(ann).password);

		edit(R.id.fragment_account_setting_change_password, "secret123", "secret123");
		TestSupport.idleUntil(() -> "secret123".equals(server.store().user(ann).password));
	}

	@Test
	public void theActivateRowSendsTheActivationEmail() {
		// The user is marked unactivated and the client checks activation before start(), so the
		// screen opens with the activate row visible.
		server.store().user(ann).activated = false;
		new ApiClient(context()).checkAccountActivated();
		start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_account_setting_activate_account).getVisibility());

		activity.findViewById(R.id.fragment_account_setting_activate_account).performClick();
		awaitWarning(R.string.account_setting_activate_dialog_description);
		// The click made the server issue at least one activation token.
		assertFalse(server.store().activationTokens.isEmpty());
	}
}
