/*
 * Runs FbFriendsLayout in a Robolectric activity against a stub server where the signed-in user
 * and two other users hold Facebook tokens, and checks which avatar URLs get loaded. Picasso's
 * singleton is replaced by one whose failure listener records each URI it could not load, so the
 * recorded list stands for the avatar requests. Before and after each test the singleton is
 * cleared by reflection, because Picasso refuses a second setSingletonInstance.
 */
package com.tornerio.app.phone.ui.widget.social;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.squareup.picasso.Picasso;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.UserUris;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/** The Facebook-friends teaser: three avatar slots filled from the server's friend list. */
@RunWith(RobolectricTestRunner.class)
public class FbFriendsLayoutTest {

	StubServer server;
	final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Picasso reports the avatars it could not load (the friends have none): that names the URLs asked for.
		singleton().set(null, null);
		Picasso.setSingletonInstance(new Picasso.Builder(context())
				.listener((picasso, uri, e) -> requested.add(uri.toString())).build());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		singleton().set(null, null);
	}

	/**
	 * Picasso keeps its instance in a private static field. Calling set(null, null) on it clears
	 * that instance; the null receiver is allowed because the field is static.
	 */
	static Field singleton() throws Exception {
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		return singleton;
	}

	@Test
	public void twoFriendsFillTheFirstTwoSlotsAndTheThirdKeepsThePlaceholder() {
		TestSupport.signIn(server, "ann@example.com");
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("TORNERIO_fbToken", "token").commit();
		long carl = server.store().createUser("carl@example.com", "password1", "Carl", true);
		long dora = server.store().createUser("dora@example.com", "password1", "Dora", true);
		server.store().user(carl).facebookToken = "c";
		server.store().user(dora).facebookToken = "d";

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FbFriendsLayout layout = new FbFriendsLayout(activity);
		activity.setContentView(layout);
		layout.loadAvatars();
		// Picasso hands its results over in batches after 200 ms of the looper's clock.
		idleUntil(() -> {
			// Each poll moves the main looper's clock on by 100 ms, so the batched results arrive
			// after about two polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return requested.size() == 2;
		});
		// Sorting means the checks do not depend on which failure arrived first.
		Collections.sort(requested);
		assertEquals(UserUris.getProfileUrl(String.valueOf(carl)), requested.get(0));
		assertEquals(UserUris.getProfileUrl(String.valueOf(dora)), requested.get(1));
		// the third slot asks for the placeholder only
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// 500 ms more is well past the batch delay, so a third request would have been recorded by
		// now.
		assertEquals(2, requested.size());
	}
}
