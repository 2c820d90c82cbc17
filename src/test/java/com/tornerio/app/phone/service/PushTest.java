/*
 * Checks the push path in both directions: the device token is sent to the server after sign-in,
 * and an incoming message becomes a notification that opens TabsActivity.
 */
package com.tornerio.app.phone.service;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tornerio.app.TestSupport;
import com.tornerio.app.phone.ui.TabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Makes AsyncTasks run on the calling thread, so their work is done by the time setup()
		// returns; tearDown resets this for the next test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
		server.stop();
	}

	@Test
	public void theTokenReachesTheServerOnceSignedIn() {
		long me = TestSupport.signIn(server, "me@example.com");
		Robolectric.buildActivity(TabsActivity.class).setup();
		// The activity is launched twice, but the server must end up with exactly one token for
		// the user, so the registration is not repeated.
		Robolectric.buildActivity(TabsActivity.class).setup();
		String token = PreferenceManager.getDefaultSharedPreferences(context()).getString("TORNERIO_GCMRegToken", null);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("TORNERIO_GCMRegistered", false));
		assertEquals(java.util.Collections.singletonList(token), server.store().devicesOf(me));
	}

	@Test
	public void aPushMessagePostsANotificationThatOpensTheTabs() {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context().getPackageName())
				.putExtra("gcm", "{\"alert\":\"Hi\",\"badge\":2}");
		// The receiver answers the broadcast by starting the service. The test then creates that
		// service and calls onHandleIntent directly, instead of relying on the service's own
		// worker.
		context().sendOrderedBroadcast(push, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(GoogleGCMService.class, started).create().get().onHandleIntent(started);
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under id 0.
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("Hi", shadowOf(n).getContentText().toString());
		// The count shown on the notification comes from the "badge" value of 2 in the message.
		assertEquals(2, n.number);
		assertEquals(TabsActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

}
