/*
 * Checks the view-all screen for a wall's media, which shows the wall's photos in a grid and a
 * header button that opens the wall. The AsyncTask executor is replaced by one that runs tasks
 * inline, so background loads finish on the calling thread. The test fetches the wall through
 * ApiClient and passes it in extras. It then waits for the grid's items and checks the item count,
 * the description and the intent started by the header button.
 */
package com.tornerio.app.phone.ui.wall;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WallsViewAllActivityTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theGridShowsTheWallsPhotosAndTheHeaderOpensTheWall() {
		long me = TestSupport.signIn(server, "me@example.com");
		// The description given here is the text the header's description view must show.
		long wid = server.store().createWall(me, "Hikes", "Trails we walked", null, java.util.List.of(), true, "public");
		byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
		for (int i = 0; i < 3; i++) {
			// Three posts, each with one media item, give the three grid items asserted below.
			server.store().addMedia(me, png, "image/png", server.store().createPost(wid, me, "photo " + i));
		}
		// The Wall comes from the client, so getID returns the string form that the extras and
		// WallUris use.
		Wall wall = new ApiClient(context()).getWall(String.valueOf(wid));
		Intent intent = new Intent(context(), WallsViewAllActivity.class)
				.putExtra("EXTRA_TYPE", "wall").putExtra("EXTRA_ID", wall.getID()).putExtra("EXTRA_DATA", wall);
		WallsViewAllActivity activity = Robolectric.buildActivity(WallsViewAllActivity.class, intent).setup().get();
		MediaGridFragment grid = (MediaGridFragment) activity.getSupportFragmentManager().findFragmentByTag("frame");
		// items stays null until the grid's load has delivered a list.
		idleUntil(() -> grid.items != null);

		assertEquals(3, grid.items.size());
		assertEquals("Trails we walked", ((TextView) activity.findViewById(R.id.wall_view_all_description)).getText().toString());
		activity.findViewById(R.id.wall_view_all_wall_button).findViewById(R.id.button_text).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(WallUris.buildWallUri(wall.getID()), opened.getData());
	}
}
