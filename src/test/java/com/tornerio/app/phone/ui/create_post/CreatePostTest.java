/*
 * Tests the post composer against a stub server. The nested content provider stands in for the
 * device's image store, listing one image. One test feeds the composer a photo, a note and a
 * place, then checks the single post the server stores. Another starts the composer without a
 * wall, so it opens the wall picker first, and feeds the picker's result back. The last test fills
 * the caption, the tags and the date. Sub-screens are answered through the shadow's receiveResult,
 * and sending is awaited until the composer finishes.
 */
package com.tornerio.app.phone.ui.create_post;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.PostsTestSupport;
import com.tornerio.app.phone.ui.location_set.SetLocationActivity;
import com.tornerio.app.phone.ui.tag.TagEditorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.server.Store;
import stubs.server.StubServer;

/** The composer: CreatePostActivityNew with its wall picker, photo picker and sub-editors. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

	/** The device's MediaStore: image 7. */
	public static class DeviceImages extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// With no projection given, the cursor has only the _ID column.
			MatrixCursor cursor = new MatrixCursor(projection == null ? new String[] {MediaStore.Images.Media._ID} : projection);
			// Only the external images URI returns a row, with its first column set to 7. Any
			// other URI returns an empty cursor.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				Object[] row = new Object[cursor.getColumnCount()];
				row[0] = "7";
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports the PNG type.
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes change nothing: insert returns null, while delete and update report 0 rows.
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
	long me, wall;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = PostsTestSupport.signIn(server);
		wall = server.store().createWall(me, "Cats");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The composer on the wall "Cats", as the wall screens start it. */
	CreatePostActivityNew open() {
		// The extras carry the wall model fetched from the server together with its id and title.
		Intent intent = new Intent(context(), CreatePostActivityNew.class)
				.putExtra("wall", new ApiClient(context()).getWall(String.valueOf(wall)))
				.putExtra("default_wall_id", String.valueOf(wall)).putExtra("default_wall_title", "Cats");
		return Robolectric.buildActivity(CreatePostActivityNew.class, intent).setup().get();
	}

	/**
	 * The send button, whose text and enabled state the tests check.
	 */
	static TextView button(Activity activity) {
		return (TextView) activity.findViewById(R.id.id_button_post_send);
	}

	/** Answers the composer's last started sub-screen with RESULT_OK and data. */
	static void answer(Activity activity, Intent data) {
		// Consumes the last started intent and delivers the result to the composer as if that
		// screen had returned.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
	}

	/**
	 * Fails unless the store holds exactly one post, then returns it.
	 */
	static Store.Post onlyPost(Store store) {
		assertEquals(1, store.posts.size());
		return store.posts.values().iterator().next();
	}

	@Test
	public void postsANotePhotoAndPlaceToTheWall() throws Exception {
		// Registers the fake image store under the MediaStore authority, so the photo picker lists
		// image 7.
		Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
		// A 40×30 image is encoded as PNG and served for image 7's content URI, so opening that
		// image yields real bytes.
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		shadowOf(context().getContentResolver()).registerInputStreamSupplier(
				Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), () -> new ByteArrayInputStream(png.toByteArray()));
		long place = server.store().createGeotag(me, "Cat cafe", 25.03, 121.56, "Main street");
		CreatePostActivityNew activity = open();
		// Sending starts disabled, and the button text names the wall passed in the extras.
		assertFalse(button(activity).isEnabled());
		assertEquals(context().getString(R.string.add_post_button_post_send) + " \"Cats\" →", button(activity).getText().toString());

		ViewGroup photos = activity.findViewById(R.id.fragment_add_post_content_photos);
		photos.getChildAt(0).performClick();
		PostsTestSupport.settle();
		GridView grid = activity.selectFragment.getView().findViewById(R.id.id_container);
		// Picking grid item 0 and tapping the action bar label confirms the choice. The photos
		// strip then has two children, and sending becomes enabled.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		activity.actionBar.performLabelClick();
		assertEquals(2, photos.getChildCount());
		assertTrue(button(activity).isEnabled());

		((EditText) activity.findViewById(R.id.fragment_add_post_content_note).findViewById(R.id.base_property_row_content)).setText("Nap time");
		activity.findViewById(R.id.fragment_add_post_content_location).performClick();
		// The location row starts the location screen, and it is answered with a geotag built from
		// the store's place id.
		assertEquals(SetLocationActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
		Geotag geotag = new Geotag();
		geotag.id = String.valueOf(place);
		geotag.name = "Cat cafe";
		answer(activity, new Intent().putExtra("geotag", geotag));
		assertEquals("Cat cafe", ((TextView) activity.findViewById(R.id.fragment_add_post_content_location)
				.findViewById(R.id.base_property_row_content)).getText().toString());

		button(activity).performClick();
		// Posting runs off the test thread; the activity finishing marks that it is done.
		idleUntil(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result names the wall that was posted to.
		assertEquals(String.valueOf(wall), shadowOf(activity).getResultIntent().getStringExtra("updated_wall_id"));
		Store.Post post = onlyPost(server.store());
		assertEquals("Nap time", post.note);
		// The post carries one media id and the chosen place as its first geotag.
		assertEquals(1, post.mediaIds.size());
		assertEquals(Long.valueOf(place), post.geotagIds.get(0));
	}

	@Test
	public void thePickedWritableWallNamesThePostButton() {
		// Without a wall extra, the composer launches the wall picker as soon as it starts.
		ActivityController<CreatePostActivityNew> composer = Robolectric.buildActivity(CreatePostActivityNew.class,
				new Intent(context(), CreatePostActivityNew.class)).setup();
		Intent pick = shadowOf(composer.get()).getNextStartedActivity();
		SelectWallActivity picker = Robolectric.buildActivity(SelectWallActivity.class, pick).setup().get();
		ListView list = (ListView) picker.getSupportFragmentManager().findFragmentByTag("walls").getView();
		// Settling runs inside the wait, so loading can continue until row 1 exists and carries a
		// tag.
		idleUntil(() -> {
			PostsTestSupport.settle();
			return list.getChildCount() > 1 && list.getChildAt(1).getTag() != null;
		});
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

		// The composer is paused before the result and resumed after, so the result arrives before
		// onResume, as it does on a device.
		composer.pause();
		shadowOf(composer.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		composer.resume();
		// Row 1 was the wall created in setup, so the button names it.
		assertEquals(context().getString(R.string.add_post_button_post_send) + " \"Cats\" →", button(composer.get()).getText().toString());
	}

	@Test
	public void captionTagsAndNowShowInTheirRowsAndReachThePost() {
		CreatePostActivityNew activity = open();
		activity.findViewById(R.id.fragment_add_post_content_caption).performClick();
		// The caption editor is built from the recorded intent, and its result is handed back
		// through answer.
		SingleLineEditActivity editor = Robolectric.buildActivity(SingleLineEditActivity.class,
				shadowOf(activity).peekNextStartedActivity()).setup().get();
		((EditText) editor.findViewById(R.id.id_single_line_edit_text)).setText("At home");
		editor.findViewById(R.id.id_actionbar_next_label).performClick();
		answer(activity, shadowOf(editor).getResultIntent());
		assertEquals("At home", ((TextView) activity.findViewById(R.id.fragment_add_post_content_caption)
				.findViewById(R.id.base_property_row_content)).getText().toString());

		activity.findViewById(R.id.fragment_add_post_content_tags).performClick();
		assertEquals(TagEditorActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
		answer(activity, new Intent().putStringArrayListExtra("tags", new ArrayList<>(Arrays.asList("cat", "dog"))));
		// Each tag is shown with "#" and a trailing space.
		assertEquals("#cat #dog ", ((TextView) activity.findViewById(R.id.fragment_add_post_content_tags)
				.findViewById(R.id.base_property_row_content)).getText().toString());

		// Finds the backdate option view that shows the "now" string.
		View now = PostsTestSupport.find(activity.findViewById(R.id.fragment_add_post_content_backdate_option), context().getString(R.string.all_now));
		now.performClick();
		String shown = ((TextView) activity.findViewById(R.id.fragment_add_post_content_backdate)
				.findViewById(R.id.base_property_row_content)).getText().toString();
		// Only checks that the shown date contains the current year.
		assertTrue(shown, shown.contains(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR))));

		((EditText) activity.findViewById(R.id.fragment_add_post_content_note).findViewById(R.id.base_property_row_content)).setText("Hi");
		button(activity).performClick();
		idleUntil(activity::isFinishing);
		Store.Post post = onlyPost(server.store());
		assertEquals("At home", post.caption);
		assertEquals(Arrays.asList("cat", "dog"), post.hashtags);
		assertNotNull(post.backdate);
		// The stored backdate is in seconds and lies within 60 seconds of the current time.
		assertTrue(Math.abs(post.backdate - System.currentTimeMillis() / 1000) < 60);
	}
}
