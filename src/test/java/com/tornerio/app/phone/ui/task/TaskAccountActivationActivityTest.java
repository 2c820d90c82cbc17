/*
 * Robolectric tests of the account activation task screen, run against a stub server. The user
 * "cat" is signed in directly through ApiClient. sendActivationEmail opens the screen and waits
 * for its progress dialog to close. It then checks the prefilled email field, taps send and waits
 * for the confirm button and the resend label. Only after that does a test confirm. It either
 * opens the activation link first, or it confirms too early and checks the alert and the
 * back-press toast.
 */
package com.tornerio.app.phone.ui.task;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.provisioning.BaseRowTextInput;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TaskAccountActivationActivityTest {
	StubServer server;
	long cat;
	TaskAccountActivationActivity activity;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		// The last argument is false here, while users created elsewhere in these tests pass true.
		cat = server.store().createUser("cat@mail.example", TestSupport.PASSWORD, "Cat", false);
		// Signs in through ApiClient itself and checks the response's "result" flag;
		// TestSupport.signIn is not used.
		assertTrue(new ApiClient(context()).signIn("cat@mail.example", TestSupport.PASSWORD).getBoolean("result"));
		AppPreferences.setTutorialVersion(context(), 201512);
		// Stored before any activity is built.
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	void sendActivationEmail() {
		activity = Robolectric.buildActivity(TaskAccountActivationActivity.class).setup().get();
		// the check that onResume starts ends before the email is sent
		TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		BaseRowTextInput email = activity.findViewById(R.id.fragment_task_activation_send_email_input);
		assertEquals("cat@mail.example", email.getContentView().getText().toString());
		// The email field is prefilled with the account's address and is not editable.
		assertFalse(email.getContentView().isEnabled());

		activity.findViewById(R.id.fragment_task_activation_send_send_button).performClick();
		// The confirm button exists only after the email has been sent.
		TestSupport.idleUntil(() -> activity.findViewById(R.id.fragment_task_activation_confirm_activation_button) != null);
		// the check that sending starts ends too
		TestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		TextView next = activity.findViewById(R.id.id_actionbar_next_label);
		// After sending, the action bar's next label offers to resend.
		assertEquals(activity.getString(R.string.task_activate_account_resend), next.getText().toString());
	}

	@Test
	public void onceActivatedTheCheckMovesOnToTheTabs() throws Exception {
		sendActivationEmail();
		// Sending makes the store hold an activation token for cat.
		String token = server.store().activationToken(cat);
		assertNotNull(token);
		// Opens the activation link over plain HTTP, as a click in the email would; the server
		// must answer 200.
		HttpURLConnection link = (HttpURLConnection) new URL(server.url() + "/activate/" + token).openConnection();
		assertEquals(200, link.getResponseCode());

		activity.findViewById(R.id.fragment_task_activation_confirm_activation_button).performClick();
		// The confirm check finishes the task screen once the server reports the account
		// activated.
		TestSupport.idleUntil(() -> activity.isFinishing());
		assertEquals(TabsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The activated state is also saved in preferences.
		assertTrue(AppPreferences.isActivated(context()));
	}

	@Test
	public void checkingTooEarlyShowsTheResendHintAndOneBackOnlyWarns() {
		sendActivationEmail();
		activity.findViewById(R.id.fragment_task_activation_confirm_activation_button).performClick();
		// The check's answer is an AlertDialog, distinct from the plain progress dialog.
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// The first back press only shows a toast and keeps the screen open.
		assertEquals(activity.getString(R.string.toast_back_tornerio), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
