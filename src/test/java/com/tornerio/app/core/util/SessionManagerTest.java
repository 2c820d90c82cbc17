/*
 * Checks that a session is valid only once a cookie has been saved and only until its expiry time
 * passes.
 */
package com.tornerio.app.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

	@Test
	public void sessionIsValidOnlyWithCookieBeforeExpiry() {
		Context ctx = RuntimeEnvironment.getApplication();
		assertFalse(SessionManager.isSessionValid(ctx));
		// The cookie is saved with a lifetime of 3600 seconds.
		SessionManager.saveSession(ctx, "abc", 3600);
		assertTrue(SessionManager.isSessionValid(ctx));
		// The expiry is stored in epoch seconds, so it is moved to one second in the past to
		// expire the session without waiting.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit()
				.putLong("cookie_expired", System.currentTimeMillis() / 1000 - 1).commit();
		assertFalse(SessionManager.isSessionValid(ctx));
	}
}
