/*
 * Exercises the user settings screen: editing text rows, a choice row and a date row, and sending
 * a picked image as the avatar and the banner. Each test signs in against a new StubServer and
 * stores preference flags. It then calls start, which builds UserSettingActivity and returns its
 * fragment under the "frame" tag. enter and content act on the activity that start last built.
 * enter clicks a row, types into the newest alert dialog and confirms it; content reads a row's
 * shown value. Results are checked in the server's store, in AppPreferences and in the rows after
 * the screen is rebuilt.
 */
package com.tornerio.app.phone.ui.user_setting;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.tornerio.app.TestSupport;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
	StubServer server;
	long ann;
	/**
	 * Replaced by each call to start, so content and enter always work on the most recent screen.
	 */
	UserSettingActivity activity;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		ann = TestSupport.signIn(server, "ann@mail.example");
		AppPreferences.setTutorialVersion(context(), 201512);
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	UserSettingFragment start() {
		activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		return (UserSettingFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
	}

	String content(int row) {
		return ((BasePropertyRowView) activity.findViewById(row)).getContentString();
	}

	/**
	 * Assumes the row's click opens an alert dialog whose view is an EditText. The text is set
	 * there and the positive button confirms it.
	 */
	void enter(int row, String text) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void eachEditIsSavedOnTheServerAndShownAgainOnReopening() {
		start();
		enter(R.id.fragment_user_setting_display_name, "Ann B");
		TestSupport.idleUntil(() -> "Ann B".equals(AppPreferences.getDisplayName(context())));
		assertEquals("Ann B", server.store().user(ann).display_name);
		// Only the display name changes; the username stays unset on the server.
		assertNull(server.store().user(ann).username);
		assertEquals("Ann B", content(R.id.fragment_user_setting_display_name));

		activity.findViewById(R.id.fragment_user_setting_gender).performClick();
		// Item index 1 of the gender list is expected to become gender value 1 on the server and
		// the male label in the row.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestSupport.idleUntil(() -> server.store().user(ann).gender == 1);
		String male = activity.getString(R.string.option_gender_male);
		TestSupport.idleUntil(() -> male.equals(content(R.id.fragment_user_setting_gender)));

		// Finishing and rebuilding the screen proves the values are loaded again rather than left
		// over in the old views.
		activity.finish();
		start();
		assertEquals("Ann B", content(R.id.fragment_user_setting_display_name));
		assertEquals(male, content(R.id.fragment_user_setting_gender));
	}

	@Test
	public void aPickedPhotoAndBannerAreUploadedOnceConfirmed() throws Exception {
		UserSettingFragment fragment = start();
		File picked = new File(context().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// One result intent, pointing at a 300 by 200 PNG written to the cache directory, is fed
		// back for both request codes.
		Intent result = new Intent().setData(Uri.fromFile(picked));

		// Request code 0 leads to the avatar upload and code 1 to the banner. Each upload happens
		// only after the positive button of the confirmation dialog is pressed.
		fragment.onActivityResult(0, Activity.RESULT_OK, result);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> server.store().user(ann).avatar != null);

		fragment.onActivityResult(1, Activity.RESULT_OK, result);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> server.store().user(ann).banner != null);
	}

	@Test
	public void theBirthdayIsSentAsDigitsAndAShortUsernameIsDropped() {
		UserSettingFragment fragment = start();
		// The month passed to onDateSet is zero-based, so 3 means April. The server therefore gets
		// "19870415", and the row shows "4-15, 1987".
		fragment.birthdayDateListener.onDateSet(null, 1987, 3, 15);
		TestSupport.idleUntil(() -> "19870415".equals(server.store().user(ann).birthday));
		TestSupport.idleUntil(() -> "4-15, 1987".equals(content(R.id.fragment_user_setting_birthday)));
		assertEquals("19870415", AppPreferences.getBirthday(context()));

		// A three-character username is dropped before any request: no progress dialog appears and
		// the server's username stays null.
		enter(R.id.fragment_user_setting_username, "abc");
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertNull(server.store().user(ann).username);
	}
}
