/*
 * Checks the device photo picker against a fake MediaStore provider registered under
 * MediaStore.AUTHORITY, so the grid reads one fixed image row. One instance taps that image. It
 * expects an OK result carrying the image's content URI, then a finishing activity, and finally a
 * cursor that is closed once the activity is destroyed. A second, separate instance is dismissed
 * with the back image and must report CANCELED.
 */
package com.tornerio.app.phone.ui.medias;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.widget.GridView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/** Picking one device photo: the sign-up photo step, a wall banner and the profile photo start this screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectActivityTest {

	/** The device's MediaStore with one image, _ID 42. */
	public static class OneImageMediaStore extends ContentProvider {
		/**
		 * Returning true marks the provider as loaded, so Robolectric can route queries to it.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Uri, selection, arguments and order are all ignored. The one row has five values,
			// and MatrixCursor.addRow throws when the projection's column count differs, so the
			// screen's projection must name exactly five columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[]{42L, "beach.jpg", 1500000000000L, 25.03, 121.56});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		MediaTestSupport.signIn(server);
		// The provider is registered before any activity is built, so the grid's MediaStore query
		// reaches this fake.
		Robolectric.setupContentProvider(OneImageMediaStore.class, MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void tappingAPhotoReturnsItsContentUriAndDismissCancels() {
		// The controller is kept so the test can later drive pause, stop and destroy and check the
		// cursor is released.
		ActivityController<MediaSelectActivity> controller = Robolectric.buildActivity(MediaSelectActivity.class).setup();
		MediaSelectActivity activity = controller.get();
		GridView grid = activity.getSupportFragmentManager().findFragmentByTag("frame").getView().findViewById(R.id.id_container);
		// The cursor is captured now, because after destroy the adapter can no longer be trusted
		// to hand it out.
		Cursor images = ((CursorAdapter) grid.getAdapter()).getCursor();
		// The click passes position 0 and row id 42, the _ID the fake row carries.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 42);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result URI is the external images URI with the row id appended, here ".../42".
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42"), shadowOf(activity).getResultIntent().getData());
		assertEquals(true, activity.isFinishing());
		controller.pause().stop().destroy();
		// Destroying the activity must close the grid's cursor.
		assertEquals(true, images.isClosed());

		// A separate instance, built without keeping its controller, checks the dismiss path on
		// its own.
		MediaSelectActivity dismissed = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
		dismissed.findViewById(ResourceIds.id_actionbar_back_image).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dismissed).getResultCode());
	}
}
