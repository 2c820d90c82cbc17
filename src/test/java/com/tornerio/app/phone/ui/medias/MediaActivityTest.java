package com.tornerio.app.phone.ui.medias;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

/** The full-screen viewer over a post's medias. */
@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	StubServer server;
	long me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = MediaTestSupport.signIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	MediaActivity open(long post, int index) {
		MediaTestSupport.cachePost(post);
		Intent intent = new Intent(context(), MediaActivity.class)
				.putExtra("EXTRA_TYPE", "post").putExtra("EXTRA_ID", String.valueOf(post)).putExtra("EXTRA_DATA", index);
		return Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
	}

	static String count(MediaActivity activity) {
		return ((TextView) activity.findViewById(R.id.id_media_photo_number_hit)).getText().toString();
	}

	@Test
	public void swipingShowsEachPhotoAndLikeAndCommentActOnItsPost() throws Exception {
		long post = MediaTestSupport.postWithMedias(server, server.store().createWall(me, "Trips"), me, 3);
		MediaActivity activity = open(post, 1);
		idleUntil(() -> "2 / 3".equals(count(activity)));
		HackyViewPager pager = activity.findViewById(R.id.id_media_view_pager);
		pager.setCurrentItem(2);
		assertEquals("3 / 3", count(activity));

		View like = activity.findViewById(R.id.media_interaction_like);
		like.performClick();
		idleUntil(() -> server.store().likers("post", post).contains(me));
		like.performClick();
		idleUntil(() -> server.store().likers("post", post).isEmpty());

		activity.findViewById(R.id.media_interaction_comment).performClick();
		Intent comments = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, comments.getAction());
		assertEquals(PostUris.buildPostCommentsUri(String.valueOf(post)), comments.getData());
	}

	@Test
	public void rotateIsOfferedOnlyWhenTheServerAllowsItAndTurnsTheImage() throws Exception {
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		long wall = server.store().createWall(me, "Trips");
		MediaActivity others = open(MediaTestSupport.postWithMedias(server, wall, bob, 1), 0);
		long until = System.currentTimeMillis() + 500;
		idleUntil(() -> System.currentTimeMillis() > until);
		assertEquals(View.GONE, others.findViewById(R.id.id_media_rotate_right).getVisibility());

		long post = MediaTestSupport.postWithMedias(server, wall, me, 1);
		MediaActivity mine = open(post, 0);
		View rotate = mine.findViewById(R.id.id_media_rotate_right);
		idleUntil(() -> rotate.getVisibility() == View.VISIBLE);
		long mid = server.store().post(post).mediaIds.get(0);
		rotate.performClick();
		idleUntil(() -> imageWidth(server.store().media(mid).bytes) == 2);
	}

	@Test
	public void downloadSavesTheShownPhotoInPictures() throws Exception {
		long post = MediaTestSupport.postWithMedias(server, server.store().createWall(me, "Trips"), me, 1);
		long mid = server.store().post(post).mediaIds.get(0);
		MediaActivity activity = open(post, 0);
		idleUntil(() -> "1 / 1".equals(count(activity)));
		activity.findViewById(R.id.id_media_share).performClick();
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		idleUntil(() -> !shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
		assertEquals(activity.getString(R.string.label_global_congratulate),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "acme_" + mid + ".jpg");
		BufferedImage saved = ImageIO.read(file);
		assertEquals(4, saved.getWidth());
		assertEquals(2, saved.getHeight());
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(file), scan.getData());
	}

	static int imageWidth(byte[] bytes) {
		try {
			return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)).getWidth();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}
}
