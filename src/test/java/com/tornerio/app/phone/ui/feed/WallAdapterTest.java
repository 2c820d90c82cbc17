/*
 * Builds a WallView with a WallAdapter outside any app screen and checks its post cards against
 * the test server. The wall is read back through ApiClient.getMyWalls, so the adapter gets the
 * Wall model as the app parses it, feed data included. The test then lays the view out and likes a
 * post through the first card.
 */
package com.tornerio.app.phone.ui.feed;

import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.composited.wall.WallView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.server.StubServer;

/** The strip of post cards under a wall (Walls tab, Discover, the wall screen). */
@RunWith(RobolectricTestRunner.class)
public class WallAdapterTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aWallWithTwoPostsShowsTwoCardsAndTheLikeIconLikesOnTheServer() {
		long me = TestSupport.signIn(server, "ann@example.com");
		long wallId = server.store().createWall(me, "Trips");
		server.store().createPost(wallId, me, "first");
		long second = server.store().createPost(wallId, me, "second");
		// Reading the wall through the client, rather than building a Wall by hand, fills
		// wall.feed.data with the two posts just created.
		ArrayList<Wall> walls = new ApiClient(TestSupport.context()).getMyWalls("0").getParcelableArrayList("walls");
		Wall wall = walls.get(0);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WallView wallView = new WallView(activity);
		WallAdapter adapter = new WallAdapter(activity);
		adapter.setData(wall, wall.feed.data, null);
		wallView.setFeedsAdapter(adapter);
		activity.setContentView(wallView);
		RecyclerView feeds = (RecyclerView) wallView.findViewById(ResourceIds.id_wall_feeds);
		// Cards appear only after layout, so the test waits for both.
		idleUntil(() -> feeds.getChildCount() == 2);

		// Child 0 is the card of the second, newer post, as the store check below expects.
		feeds.getChildAt(0).findViewById(ResourceIds.id_post_compact_interface_like).performClick();
		idleUntil(() -> server.store().likers("post", second).size() == 1);
		// After the one like, the card's like count reads 1.
		assertEquals("1", ((TextView) feeds.getChildAt(0).findViewById(ResourceIds.id_post_compact_interface_like_count)).getText().toString());
	}
}
