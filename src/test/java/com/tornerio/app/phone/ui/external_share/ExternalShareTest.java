/*
 * Tests sharing a web page URL into the app, using a local HTTP server as the page's site beside
 * the stub API server. The site serves an HTML page whose Open Graph tags give a title, a
 * description and an image URL, plus a PNG at that URL. The share activity is started with the URL
 * as shared text; it must finish and start the post composer with the link's data and an uploaded
 * image id. The test then adds wall extras to that intent, sends the post and checks the stored
 * link post.
 */
package com.tornerio.app.phone.ui.external_share;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.PostsTestSupport;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stubs.server.Store;
import stubs.server.StubServer;

/** A URL shared into the app: the page's Open Graph data fills a link post. */
@RunWith(RobolectricTestRunner.class)
public class ExternalShareTest {

	StubServer server;
	/**
	 * Local site serving the shared page and its image.
	 */
	HttpServer site;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Port 0 lets the system pick a free port, so the base URL is built from the port actually
		// bound.
		site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String base = "http://127.0.0.1:" + site.getAddress().getPort();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 60 by 40 RGB image encoded as PNG; only its presence matters, not its pixels.
		ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
		// The page's title element differs from og:title, so "T" in the composer shows the Open
		// Graph title wins.
		serve("/page", "text/html", ("<html><head><title>Fallback</title><meta property=\"og:title\" content=\"T\">"
				+ "<meta property=\"og:description\" content=\"All about T\"><meta property=\"og:image\" content=\""
				+ base + "/t.png\"></head><body></body></html>").getBytes(StandardCharsets.UTF_8));
		serve("/t.png", "image/png", png.toByteArray());
		site.start();
	}

	void serve(String path, String type, byte[] body) {
		site.createContext(path, exchange -> {
			exchange.getResponseHeaders().set("Content-Type", type);
			// The length is sent up front, so the body must be written in full; closing the stream
			// ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the site at once.
		site.stop(0);
		server.stop();
	}

	@Test
	public void aSharedPageOpensTheComposerAsALinkPostWithItsUploadedImage() {
		long me = PostsTestSupport.signIn(server);
		long wall = server.store().createWall(me, "Links");
		String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/page";
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
		ExternalShareUriActivity share = Robolectric.buildActivity(ExternalShareUriActivity.class, send).setup().get();
		idleUntil(share::isFinishing);
		Intent composer = shadowOf(share).getNextStartedActivity();
		assertEquals(CreatePostActivityNew.class.getName(), composer.getComponent().getClassName());
		assertEquals("T", composer.getStringExtra("source_link_title"));
		assertEquals("All about T", composer.getStringExtra("source_link_description"));
		assertEquals(url, composer.getStringExtra("source_link_url"));
		// The composer is started with result forwarding, so its result goes to whoever started
		// the share activity.
		assertTrue((composer.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		String imageId = composer.getStringExtra("source_link_image_id");
		// The image id must name a media in the store, showing the page's image was fetched and
		// uploaded.
		assertTrue(server.store().medias.containsKey(Long.valueOf(imageId)));

		// The share flow picks no wall, so the test adds the wall, fetched through the API client,
		// and its default id and title.
		composer.putExtra("wall", new ApiClient(context()).getWall(String.valueOf(wall)))
				.putExtra("default_wall_id", String.valueOf(wall)).putExtra("default_wall_title", "Links");
		CreatePostActivityNew activity = Robolectric.buildActivity(CreatePostActivityNew.class, composer).setup().get();
		activity.findViewById(R.id.id_button_post_send).performClick();
		idleUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The test creates one post, so the first stored post is the one just sent.
		Store.Post post = server.store().posts.values().iterator().next();
		assertEquals("link", post.type);
		assertEquals("T", post.source_meta_title);
		assertEquals(url, post.source);
		// The uploaded image is the post's first media.
		assertEquals(Long.valueOf(imageId), post.mediaIds.get(0));
	}
}
