/*
 * Checks that starting the welcome screen without a signed-in session launches the user account
 * screen and then finishes the welcome screen.
 */
package com.tornerio.app.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void withoutASessionTheWelcomePageOpensSignIn() {
		// setup() runs create, start and resume, so any launch made in those callbacks is already
		// recorded on the shadow when it is read below.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(UserAccountActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}
}
