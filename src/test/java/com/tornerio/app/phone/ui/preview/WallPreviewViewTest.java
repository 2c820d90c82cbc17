/*
 * Signs in, seeds a public wall of another user in a "travel" category, and fetches that category
 * through ApiClient, so the screen receives the same model the app would. It then opens the
 * category screen, waits until the list's first item is a Wall, and taps that row's follow button.
 * The label must flip at once, and the follow must reach the server.
 */
package com.tornerio.app.phone.ui.preview;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.category.CategoryActivity;
import com.tornerio.app.phone.ui.list.PagedListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;

/** The follow button of a wall row (here in a category's wall list): its label turns and the wall is followed. */
@RunWith(RobolectricTestRunner.class)
public class WallPreviewViewTest {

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
	public void tappingFollowOnANotFollowedWallShowsFollowingAndFollowsOnTheServer() {
		long me = TestSupport.signIn(server, "ann@example.com");
		long bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		server.store().addCategory("travel", "Travel", "", 1);
		// The wall is public and filed under the "travel" category, so it lists in that category.
		long wall = server.store().createWall(bob, "Trips", "", "travel", List.of(), true, "public");
		// The category is picked by key from the server's list; get() throws if "travel" is
		// missing.
		Category travel = new ApiClient(context()).getCategories().stream().filter(c -> c.category.equals("travel")).findFirst().get();
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
				new Intent(context(), CategoryActivity.class).putExtra("category", travel)).setup().get();
		// The category screen's first fragment is a paged list.
		ListView list = ((PagedListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getListView();
		// Items load asynchronously, and the check on the item type makes sure a wall row, not a
		// placeholder, sits at position 0.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItem(0) instanceof Wall);

		// This builds a fresh view for row 0 and finds its button.
		TextView button = (TextView) list.getAdapter().getView(0, null, list).findViewById(ResourceIds.button_text);
		assertEquals(activity.getString(R.string.state_follow_off), button.getText().toString());
		button.performClick();
		// The label flips right after the tap, before the server confirms, so the server state is
		// checked separately by waiting.
		assertEquals(activity.getString(R.string.state_follow_on), button.getText().toString());
		idleUntil(() -> server.store().isFollowing(me, "wall", wall));
	}
}
