/*
 * Robolectric tests of two QR code flows against a stub server. The first shows the signed-in
 * user's QR image fetched from the server. The second scans a code from the find-friends screen.
 * For scanning, frame builds grey-scale preview buffers with zxing. scanFrom taps "scan" on the
 * finder, takes the intent it started for result and builds the scanner from it. The scanner's
 * result is then handed back to the finder with receiveResult. With a camera, a frame holding a
 * user URI leads the finder to open that user's profile. Without a camera, the scanner cancels
 * with an error and the finder shows the open-camera alert.
 */
package com.tornerio.app.phone.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.UserActivity;
import com.tornerio.app.phone.ui.find_friends.FindFriendsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.server.StubServer;

/** My QR code from the server, and scanning a code from the find-friends screen. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeTest {

	/**
	 * Preview size in pixels. The frame buffers and the camera preview size both use it, so the
	 * scanner reads each buffer with the geometry it was built with.
	 */
	static final int W = 320, H = 240;

	StubServer server;
	long me, bob;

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

	@Test
	public void myQrCodeShowsTheImageTheServerMakesForMe() {
		MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
		ImageView image = (ImageView) activity.findViewById(R.id.id_qrcode_image);
		TestSupport.idleUntil(() -> {
			// Each poll advances the main looper clock by 200 ms, so delayed posts, such as the
			// image load's callbacks, get to run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return image.getDrawable() instanceof BitmapDrawable;
		});
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// Served only with the API key and my session cookie (else 403 / 401 and no image).
		assertTrue(shown.getWidth() > 0);
	}

	/** A Y800 camera frame: white, with the QR code of text in its middle when text is not null. */
	static byte[] frame(String text) throws Exception {
		// Y800 holds one luminance byte per pixel, so the buffer is 320 × 240 = 76800 bytes.
		byte[] frame = new byte[W * H];
		java.util.Arrays.fill(frame, (byte) 255);
		if (text != null) {
			// The code is rendered as a 200 × 200 module matrix.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			for (int y = 0; y < 200; y++) {
				for (int x = 0; x < 200; x++) {
					// Dark modules become 0 (black) at row y + 20 and column x + 60. That centres
					// the code, since (320 − 200) / 2 = 60 and (240 − 200) / 2 = 20.
					if (code.get(x, y)) frame[(y + 20) * W + x + 60] = 0;
				}
			}
		}
		return frame;
	}

	/**
	 * Taps "scan" on the find-friends menu and creates the scanner it asks for; the rest of its start
	 * runs only while it has not finished, as on a device.
	 */
	QRCodeScannerActivity scanFrom(FindFriendsActivity friends) {
		friends.getWindow().getDecorView().findViewWithTag("scan").performClick();
		ShadowActivity.IntentForResult scan = shadowOf(friends).getNextStartedActivityForResult();
		// The finder must ask for the scan with request code 1.
		assertEquals(1, scan.requestCode);
		ActivityController<QRCodeScannerActivity> scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan.intent).create();
		// Either way the same activity is returned. When onCreate has already finished it, the
		// rest of the lifecycle is skipped.
		return scanner.get().isFinishing() ? scanner.get() : scanner.start().postCreate(null).resume().visible().get();
	}

	@Test
	public void scanningAUserCodeOpensThatUserAndBlankFramesKeepScanning() throws Exception {
		// With the camera feature declared, the scanner opens a camera instead of finishing in
		// onCreate, which is the path the second test takes.
		shadowOf(TestSupport.context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		FindFriendsActivity friends = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
		QRCodeScannerActivity scanner = scanFrom(friends);
		// The scanner's private "camera" field is read through reflection so its preview size can
		// be set.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(W, H);
		camera.setParameters(parameters);

		// An all-white frame holds no code, so the scanner stays open and keeps receiving frames.
		scanner.onPreviewFrame(frame(null), camera);
		assertFalse(scanner.isFinishing());
		scanner.onPreviewFrame(frame("tornerio://user/" + bob), camera);
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());

		// The scanner's own result intent is delivered to the finder, as Android would do when the
		// scanner finishes.
		shadowOf(friends).receiveResult(new Intent(friends, QRCodeScannerActivity.class), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
		Intent open = shadowOf(friends).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), Screens.target(friends, open));
		// The opened intent is given UserActivity as its class so Robolectric can build the
		// profile screen from it.
		UserActivity profile = Robolectric.buildActivity(UserActivity.class, open.setClass(friends, UserActivity.class)).setup().get();
		TextView name = (TextView) profile.findViewById(R.id.id_user_header_displayname);
		// "Bob" is the display name given in setUp, loaded from the server for the scanned id.
		TestSupport.idleUntil(() -> "Bob".equals(name.getText().toString()));
	}

	@Test
	public void withoutACameraTheScannerEndsAndTheFinderSaysSo() {
		FindFriendsActivity friends = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
		QRCodeScannerActivity scanner = scanFrom(friends);
		// No camera feature is declared here, so the scanner finishes before start.
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
		assertEquals("Camera unavailable", shadowOf(scanner).getResultIntent().getStringExtra("ERROR_INFO"));

		shadowOf(friends).receiveResult(new Intent(friends, QRCodeScannerActivity.class), Activity.RESULT_CANCELED, shadowOf(scanner).getResultIntent());
		assertEquals(friends.getString(R.string.message_error_OpenCameraError),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
