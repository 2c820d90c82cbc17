package com.tornerio.app.phone.ui.medias;

import static com.tornerio.app.TestSupport.context;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/** Seeding shared by the media tests: a signed-in user past the tutorial, PNG images, posts with medias. */
final class MediaTestSupport {

	private MediaTestSupport() {
	}

	static long signIn(StubServer server) {
		AppPreferences.setTutorialVersion(context(), 201512);
		return TestSupport.signIn(server, "me@example.com");
	}

	/** A width x height PNG of one colour. */
	static byte[] png(int width, int height, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A post by uid on wall with n medias; returns the post id. */
	static long postWithMedias(StubServer server, long wall, long uid, int n) throws IOException {
		long post = server.store().createPost(wall, uid, "post");
		for (int i = 0; i < n; i++) {
			server.store().addMedia(uid, png(4, 2, 0x336699), "image/png", post);
		}
		return post;
	}
}
