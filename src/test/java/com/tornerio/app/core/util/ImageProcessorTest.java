/*
 * Uploads a large PNG as the avatar and checks what the server stored. The image must arrive as a
 * JPEG and at a smaller width.
 */
package com.tornerio.app.core.util;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessorTest {

	@Test
	public void aPickedImageIsReducedToJpegAndUploaded() throws Exception {
		StubServer server = TestSupport.startServer();
		try {
			long me = TestSupport.signIn(server, "me@example.com");
			File picked = new File(context().getCacheDir(), "picked.png");
			try (FileOutputStream out = new FileOutputStream(picked)) {
				// The picked image is 2400 by 1000 pixels.
				Bitmap.createBitmap(2400, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// Picasso refuses to load on the main thread, as the app's tasks never do.
			boolean uploaded = Executors.newSingleThreadExecutor()
					.submit(() -> new ApiClient(context()).uploadAvatar(Uri.fromFile(picked))).get();
			assertTrue(uploaded);
			byte[] avatar = server.store().user(me).avatar;
			// The first two bytes are checked against the JPEG signature, which shows the PNG was
			// re-encoded.
			assertEquals((byte) 0xFF, avatar[0]);
			assertEquals((byte) 0xD8, avatar[1]);
			// The 2400-pixel width comes back as 1200, which shows the image was scaled down
			// before upload.
			assertEquals(1200, BitmapFactory.decodeByteArray(avatar, 0, avatar.length).getWidth());
		} finally {
			server.stop();
		}
	}
}
