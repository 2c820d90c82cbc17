package com.tornerio.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tornerio.app.core.request.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * What the app's tests share: the stand-in server started in-process and named to the app through the
 * {@code tornerio.server} setting, a signed-in user made through the app's own sign-in, and waiting on the
 * main looper for Retrofit callbacks.
 */
public final class TestSupport {

	public static final String PASSWORD = "password1";

	private TestSupport() {
	}

	/** Starts the stand-in server on a free port and points the app at it; stop it in @After. */
	public static StubServer startServer() throws IOException {
		StubServer server = StubServer.start(0);
		System.setProperty("tornerio.server", server.url());
		return server;
	}

	/** Creates an activated user with no open task and signs in as it through ApiClient; returns its id. */
	public static long signIn(StubServer server, String email) {
		long uid = server.store().createUser(email, PASSWORD, email.substring(0, email.indexOf('@')), true);
		server.store().finishTask(uid, "FOLLOW_WALLS");
		assertTrue(new ApiClient(context()).signIn(email, PASSWORD).getBoolean("result"));
		return uid;
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds (Retrofit callbacks and AsyncTask results land there). */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting on the main looper", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
