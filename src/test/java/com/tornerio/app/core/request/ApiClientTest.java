/*
 * Checks the Bundle shape that ApiClient returns for a paged call signed out, signed in and with
 * the server stopped, and for a failed sign-in.
 */
package com.tornerio.app.core.request;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.tornerio.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The Bundle contract that the paging tasks and dialogs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Test
	public void pagesEndWithANullCursorAndErrorsCarryTheirCode() throws Exception {
		StubServer server = TestSupport.startServer();
		try {
			ApiClient api = new ApiClient(context());
			// Before sign-in the call fails with code 401 and includes no "next" key at all.
			Bundle signedOut = api.getUserPosts("me", null);
			assertFalse(signedOut.getBoolean("result"));
			assertEquals(401, signedOut.getInt("error_code"));
			assertFalse(signedOut.containsKey("next"));

			long me = TestSupport.signIn(server, "me@example.com");
			long wall = server.store().createWall(me, "Mine");
			for (int i = 0; i < 3; i++) {
				server.store().createPost(wall, me, "post " + i);
			}
			Bundle first = api.getUserPosts("me", null);
			assertEquals(3, first.getParcelableArrayList("posts").size());
			// The "next" key is present but null, which marks the last page; all three posts fit
			// in this one page.
			assertTrue(first.containsKey("next"));
			assertNull(first.getString("next"));

			// The error text for a wrong password comes from the server.
			assertEquals("Incorrect account or password, email",
					api.signIn("me@example.com", "wrong-password").getString("error_message"));
		} finally {
			server.stop();
		}
		// Runs after the server has stopped, so the request cannot connect and fails with code -10
		// and a message mentioning NETWORK.
		Bundle offline = new ApiClient(context()).getUserPosts("me", null);
		assertEquals(-10, offline.getInt("error_code"));
		assertTrue(offline.getString("error_message").contains("NETWORK"));
	}
}
