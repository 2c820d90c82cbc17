/*
 * Checks that FrameActivity hands its launching intent's data and extras to the fragment a
 * subclass creates, and that after recreation the activity holds the fragment the manager restores
 * under the "frame" tag. HostActivity returns a plain Fragment, so only FrameActivity's own wiring
 * is tested.
 */
package com.tornerio.app.phone.ui;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.core.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

	public static class HostActivity extends FrameActivity {
		@Override
		protected Fragment createFragment() {
			return new Fragment();
		}
	}

	@Test
	public void theFragmentGetsTheIntentAsArgumentsAndIsFoundByTagAfterRecreation() {
		// Marks the tutorial as seen, saves a session valid for 3600 and sets the registered flag,
		// so the activity starts in a signed-in state.
		AppPreferences.setTutorialVersion(context(), 201512);
		SessionManager.saveSession(context(), "session", 3600);
		AppPreferences.setGcmRegistered(context(), true);
		Uri user = Uri.parse("content://com.tornerio.app.tornerio/user/5");
		Intent intent = new Intent(context(), HostActivity.class).setData(user).putExtra("EXTRA_TITLE_ID", 7);
		ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class, intent).setup();

		Fragment first = controller.get().fragment;
		Bundle arguments = first.getArguments();
		// The URI was set as the intent's data but arrives under EXTRA_URI, while the title id
		// keeps its extra key.
		assertEquals(user, arguments.getParcelable("EXTRA_URI"));
		assertEquals(7, arguments.getInt("EXTRA_TITLE_ID"));

		controller.recreate();
		HostActivity recreated = controller.get();
		// After recreation the activity holds a new fragment instance, the one the manager
		// restored under "frame". A count of one shows that no second fragment was added on top of
		// it.
		assertNotSame(first, recreated.fragment);
		assertSame(recreated.getSupportFragmentManager().findFragmentByTag("frame"), recreated.fragment);
		assertEquals(1, recreated.getSupportFragmentManager().getFragments().size());
	}
}
