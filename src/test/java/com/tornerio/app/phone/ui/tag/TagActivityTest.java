/*
 * Robolectric tests of two screens against a stub server. TagActivity shows one hashtag's photos
 * and walls on two tabs. WallHashtagActivity shows a hashtag inside one wall. setUp starts the
 * server, signs in "me", stores tutorial version 201512 and creates a second user, owner, and
 * tearDown stops the server. The tag screen's tabs live in a child fragment manager of the "frame"
 * fragment, under the tags "photos" and "walls". hashtagScreen builds the wall screen from a wall
 * fetched through ApiClient. The wall tests check whether the action bar's next label is shown
 * and, when tapped, what composer intent it starts.
 */
package com.tornerio.app.phone.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.TabHostShadow;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.ui.TagActivity;
import com.tornerio.app.phone.ui.discover.DiscoverFragmentTest;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * TabHostShadow is installed for every test here, and tabs.tabHost is switched through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostShadow.class)
public class TagActivityTest {

	StubServer server;
	long me, owner;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "me@example.com");
		AppPreferences.setTutorialVersion(TestSupport.context(), 201512);
		owner = server.store().createUser("owner@example.com", TestSupport.PASSWORD, "owner", true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The tag screen: "#cat" as its title, the tagged photos in its first tab, the walls carrying the tag in its walls tab. */
	@Test
	public void tagScreenShowsTheTagsPhotosAndWalls() {
		// Only "Cat pictures" carries the "cat" tag; the "Dog pictures" wall must stay out of the
		// walls tab, which waits for exactly 1 wall.
		long wall = server.store().createWall(owner, "Cat pictures", "", null, List.of("cat"), true, "public");
		server.store().createWall(owner, "Dog pictures", "", null, List.of("dog"), true, "public");
		long post = server.store().createPost(wall, owner, "a cat");
		// Only this post gets the "cat" hashtag. The second post also has a photo but no tag, so
		// the photos tab must list exactly 1 item.
		server.store().post(post).hashtags.add("cat");
		server.store().addMedia(owner, new byte[]{1}, "image/png", post);
		server.store().addMedia(owner, new byte[]{1}, "image/png", server.store().createPost(wall, owner, "no tag"));

		TagActivity activity = Robolectric.buildActivity(TagActivity.class,
				new Intent(TestSupport.context(), TagActivity.class).putExtra("tag", "cat")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("#cat", ((TextView) activity.findViewById(ResourceIds.id_actionbar_title)).getText().toString());

		TagTabsFragment tabs = (TagTabsFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		final MediaGridFragment photos = (MediaGridFragment) tabs.getChildFragmentManager().findFragmentByTag("photos");
		TestSupport.idleUntil(() -> photos.items != null && photos.items.size() == 1);

		// Switching tabs creates the walls fragment, and idling commits it before it is looked up.
		tabs.tabHost.setCurrentTabByTag("walls");
		shadowOf(Looper.getMainLooper()).idle();
		final TagWallsFragment walls = (TagWallsFragment) tabs.getChildFragmentManager().findFragmentByTag("walls");
		TestSupport.idleUntil(() -> walls.items != null && walls.items.size() == 1);
		// Exactly one wall preview row is shown, matching the single tagged wall.
		assertEquals(1, DiscoverFragmentTest.rows(walls.getListView(), WallPreviewView.class).size());
	}

	/** A hashtag inside a writable wall: the bar's action opens the composer with the tag. */
	@Test
	public void hashtagInsideWritableWallPostsWithTheTag() {
		// A wall the signed-in user created, so the user can post in it.
		long wall = server.store().createWall(me, "My wall");
		WallHashtagActivity activity = hashtagScreen(wall);
		View action = activity.findViewById(ResourceIds.id_actionbar_next_label);
		assertEquals(View.VISIBLE, action.getVisibility());

		action.performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CreatePostActivityNew.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2561, started.requestCode);
		// The composer receives the tag as a one-element string list under EXTRA_DATA.
		assertEquals(new ArrayList<>(List.of("cat")), started.intent.getStringArrayListExtra("EXTRA_DATA"));
	}

	@Test
	public void hashtagInsideReadOnlyWallHasNoPostAction() {
		// The wall belongs to owner and is created with "self" where the other walls use "public",
		// so the signed-in user cannot post and the action is GONE.
		long wall = server.store().createWall(owner, "Their wall", "", null, List.of(), true, "self");
		assertEquals(View.GONE, hashtagScreen(wall).findViewById(ResourceIds.id_actionbar_next_label).getVisibility());
	}

	WallHashtagActivity hashtagScreen(long wallId) {
		Intent intent = new Intent(TestSupport.context(), WallHashtagActivity.class)
				.putExtra("EXTRA_ID", "cat").putExtra("EXTRA_TYPE", "walltag")
				.putExtra("EXTRA_DATA", new ApiClient(TestSupport.context()).getWall(String.valueOf(wallId)));
		WallHashtagActivity activity = Robolectric.buildActivity(WallHashtagActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
