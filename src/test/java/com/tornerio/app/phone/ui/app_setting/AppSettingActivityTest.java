/*
 * Drives the main settings menu against a stub server after signing in. One test reads the version
 * row, taps each row, and checks the intent that each tap records. The QR row is different: it
 * swaps in a fragment inside the same activity, and back removes it again. The action bar title is
 * read before and after the swap to confirm which view is showing.
 */
package com.tornerio.app.phone.ui.app_setting;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.BasePropertyRowView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.user_setting.UserSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
	StubServer server;

	@Before
	public void signIn() throws Exception {
		server = TestSupport.startServer();
		TestSupport.signIn(server, "ann@mail.example");
		AppPreferences.setTutorialVersion(context(), 201512);
		AppPreferences.setGcmRegistered(context(), true);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void menuShowsTheVersionAndEachRowOpensItsScreen() throws Exception {
		AppSettingActivity activity = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		TextView title = activity.findViewById(R.id.id_actionbar_title);

		// The expected text is "versionName (versionCode)". For example, 1.0 and 3 give "1.0 (3)".
		PackageInfo p = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		BasePropertyRowView version = activity.findViewById(R.id.fragment_app_setting_row_version);
		assertEquals(p.versionName + " (" + p.versionCode + ")", version.getContentString());

		activity.findViewById(R.id.fragment_app_setting_row_edit_profile).performClick();
		// getNextStartedActivity removes the recorded intent, so each following click is checked
		// against its own launch.
		assertEquals(UserSettingActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.fragment_app_setting_row_account).performClick();
		assertEquals(APPSettingAccountActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.fragment_app_setting_row_feedback_and_support).performClick();
		// Feedback starts a chooser, and the mail intent travels inside it as EXTRA_INTENT.
		Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// For a mailto URI, the scheme-specific part is the address.
		assertEquals("service@mail.example", mail.getData().getSchemeSpecificPart());

		activity.findViewById(R.id.fragment_app_setting_row_my_qrcode).performClick();
		// The fragment transaction runs on the main looper, which is idled before the fragment is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment qr = activity.getSupportFragmentManager().findFragmentByTag("qrcode");
		// The QR fragment receives the user's own QR URL with scanning turned off. The default of
		// true makes a missing argument fail the check.
		assertEquals(UserUris.getQrCodeUrl("me"), qr.getArguments().getString("EXTRA_DATA"));
		assertFalse(qr.getArguments().getBoolean("scanner_enable", true));
		assertEquals(activity.getString(R.string.label_setting_title_my_qr_code), title.getText().toString());

		// Back pops the QR fragment and restores the settings title without finishing the
		// activity.
		activity.findViewById(R.id.id_actionbar_back_image).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("qrcode"));
		assertEquals(activity.getString(R.string.category_setting), title.getText().toString());
		assertFalse(activity.isFinishing());
	}
}
