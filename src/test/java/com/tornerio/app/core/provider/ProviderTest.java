package com.tornerio.app.core.provider;

import static com.tornerio.app.TestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The local cache provider fills its tables from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

	StubServer server;
	long me;
	ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "me@example.com");
		resolver = context().getContentResolver();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Asks for one column and returns its value from the first row, failing with the uri in the
	 * message when the cursor is null or empty.
	 */
	String read(Uri uri, String column) {
		try (Cursor c = resolver.query(uri, new String[] {column}, null, null, null)) {
			assertTrue(uri.toString(), c != null && c.moveToFirst());
			return c.getString(c.getColumnIndexOrThrow(column));
		}
	}

	/**
	 * Returns the number of rows with all columns requested.
	 */
	int count(Uri uri) {
		try (Cursor c = resolver.query(uri, null, null, null, null)) {
			return c.getCount();
		}
	}

	@Test
	public void userQueriesFetchFromTheServerAndMeWritesThePrefs() {
		// The name is changed on the server after sign-in, so the value read back must come from a
		// fresh fetch.
		server.store().user(me).display_name = "Me Myself";
		server.store().user(me).greeting = "Hello";
		assertEquals("Me Myself", read(UserUris.buildUserUri("me"), "dname"));
		assertEquals("Hello", AppPreferences.getGreeting(context()));

		// A second user is created after sign-in and looked up by numeric id instead of "me".
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		assertEquals("Bob", read(UserUris.buildUserUri(String.valueOf(bob)), "dname"));
	}

	@Test
	public void postQueryStoresThePostAndItsMedias() {
		long wall = server.store().createWall(me, "Mine");
		long post = server.store().createPost(wall, me, "two photos");
		server.store().addMedia(me, new byte[] {1}, "image/jpeg", post);
		server.store().addMedia(me, new byte[] {2}, "image/jpeg", post);
		String pid = String.valueOf(post);
		assertEquals("two photos", read(PostUris.buildPostUri(pid), "caption"));
		assertEquals(2, count(PostUris.buildPostMediasUri(pid)));
		// The display name is "me" because TestSupport.signIn names each user after the part of
		// the email before the '@'.
		assertEquals("me", read(PostUris.buildPostMediasUri(pid), "dname"));
	}

	@Test
	public void categoriesAreCachedForAnHour() {
		// The server starts with some categories already stored, so the test counts them instead
		// of assuming a number.
		int seeded = server.store().categories.size();
		assertEquals(seeded, count(WallUris.buildCategoriesUri()));
		server.store().addCategory("new", "New", "", 99);
		// The count stays the same after a category is added on the server, which shows the second
		// query came from the cache.
		assertEquals(seeded, count(WallUris.buildCategoriesUri()));
	}
}
