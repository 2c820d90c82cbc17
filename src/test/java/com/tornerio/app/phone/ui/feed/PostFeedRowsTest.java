/*
 * Drives the Home feed through the real TabsActivity against a test server and checks what its
 * rows show and which screens they start. Each test relies on the data setUp creates: the
 * signed-in user, a second user, that user's wall, and a follow of that wall. Each test then seeds
 * posts, builds Home with startHome and reads rows through row(), which finds a row by the
 * adapter's view type rather than by its position. Taps are checked through the next started
 * intent, and server-side effects by polling the store with idleUntil.
 */
package com.tornerio.app.phone.ui.feed;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.ResourceIds;
import com.tornerio.app.exlib.button.InteractionButton;
import com.tornerio.app.exlib.composited.post.PostRelativeSegment;
import com.tornerio.app.phone.ui.GeotagActivity;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.TagActivity;
import com.tornerio.app.phone.ui.medias.MediaActivity;
import com.tornerio.app.phone.ui.topic.TrendingTopicsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Store;
import stubs.server.StubServer;

/** The rows of the Home feed: like, the screens its parts and related photos open, and the trending-topics row. */
@RunWith(RobolectricTestRunner.class)
public class PostFeedRowsTest {

	StubServer server;
	long me;
	long bob;
	long wall;
	TabsActivity activity;
	ListView list;
	PostFeedAdapter adapter;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = TestSupport.signIn(server, "ann@example.com");
		// Stored in setUp so it is already in place when startHome builds the Home screen.
		AppPreferences.setTutorialVersion(context(), 201512);
		bob = server.store().createUser("bob@example.com", "password1", "Bob", true);
		wall = server.store().createWall(bob, "Bob's wall");
		// The follow is the only link between the signed-in user and the wall, so the tests rely
		// on it to bring the wall's posts into Home.
		server.store().follow(me, "wall", wall);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void startHome() {
		activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		list = (ListView) activity.findViewById(com.tornerio.app.phone.R.id.id_item_list);
		// The feed adapter arrives asynchronously; polling keeps the cast below from running on a
		// null adapter.
		idleUntil(() -> list.getAdapter() != null);
		// ListView hands back a HeaderViewListAdapter once headers or footers exist; unwrapping it
		// reaches PostFeedAdapter, whose positions and view types are what row() walks.
		adapter = (PostFeedAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** A fresh view of the first row of that type. */
	View row(int type) {
		// A null convertView makes getView build a new view from current data, so calling row()
		// again after a change shows the redrawn state. The first matching position wins, and a
		// type with no row fails the test.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItemViewType(i) == type) return adapter.getView(i, null, list);
		}
		throw new AssertionError("no row of type " + type);
	}

	Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theLikeButtonLikesOnTheServerAndTheRedrawnRowsShowIt() {
		long post = server.store().createPost(wall, bob, "sunset");
		startHome();
		// Type 7 is the row holding the like button; the second tap below toggles the like back
		// off.
		row(7).findViewById(ResourceIds.post_interaction_like).performClick();
		// The click only starts the request; the wait ends once the store lists the signed-in user
		// among the post's likers.
		idleUntil(() -> server.store().likers("post", post).contains(me));
		// The rows are rebuilt after the like, so these checks read the adapter's updated data
		// rather than the tapped view. Type 3 carries the liked status message.
		assertTrue(((InteractionButton) row(7).findViewById(ResourceIds.post_interaction_like)).getState());
		assertEquals("You liked this", ((TextView) row(3).findViewById(ResourceIds.id_liked_status_message)).getText().toString());

		row(7).findViewById(ResourceIds.post_interaction_like).performClick();
		idleUntil(() -> server.store().likers("post", post).isEmpty());
	}

	@Test
	public void aPostShowsItsThreeNewestCommentsOldestOfThemOnTop() {
		long post = server.store().createPost(wall, bob, "sunset");
		// Five comments, added oldest first.
		for (String comment : new String[] {"first", "second", "third", "fourth", "fifth"}) {
			server.store().addComment(post, bob, comment);
		}
		startHome();
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			int type = adapter.getItemViewType(i);
			// Type 5 is the read-more row and type 4 a comment row; every other type maps to 0 and
			// is skipped. Trace: five comments give a read-more row counting 5 - 3 = 2, then
			// third, fourth and fifth in that order.
			int id = type == 5 ? ResourceIds.comment_read_more : type == 4 ? ResourceIds.comment_segment_comment : 0;
			if (id != 0) shown.append(((TextView) adapter.getView(i, null, list).findViewById(id)).getText()).append('|');
		}
		assertEquals("View 2 more comments|third|fourth|fifth|", shown.toString());
	}

	@Test
	public void thePartsOfAPostOpenTheirScreens() throws Exception {
		// An older post is created first; because row() takes the first row of each type, the
		// intent checks below expect the newer post's rows to come before it.
		server.store().createPost(wall, bob, "the day before");
		long post = server.store().createPost(wall, bob, "at the beach");
		Store.Post p = server.store().post(post);
		p.hashtags.add("sunset");
		p.geotagIds.add(server.store().createGeotag(bob, "Beach", 25.0, 121.5, "Shore road"));
		// One media on the post gives the photo header a photo at index 0.
		server.store().addMedia(bob, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, "image/png", post);
		startHome();

		row(7).findViewById(ResourceIds.post_interaction_comment).performClick();
		assertEquals(PostUris.buildPostCommentsUri(String.valueOf(post)), next().getData());
		row(1).findViewById(ResourceIds.id_post_medias_header_photo).performClick();
		Intent media = next();
		assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
		assertEquals(String.valueOf(post), media.getStringExtra("EXTRA_ID"));
		// EXTRA_DATA carries the tapped photo's index, here 0 for the only photo.
		assertEquals(0, media.getIntExtra("EXTRA_DATA", -1));
		row(22).findViewById(ResourceIds.post_introduction_creator_name).performClick();
		assertEquals(UserUris.buildUserUri(String.valueOf(bob)), next().getData());
		row(22).findViewById(ResourceIds.post_introduction_location_info).performClick();
		assertEquals(GeotagActivity.class.getName(), next().getComponent().getClassName());
		// The whole type 0 row is the tap target that opens the wall.
		row(0).performClick();
		assertEquals(WallUris.buildWallUri(String.valueOf(wall)), next().getData());
		((PostRelativeSegment) row(8)).getRelatedMediasContainer().getChildAt(1).performClick();
		// The second child of the related-medias container opens the post itself.
		assertEquals(PostUris.buildPostUri(String.valueOf(post)), next().getData());
		TextView hashtags = (TextView) row(6).findViewById(ResourceIds.post_hashtag_segment_view);
		Spanned text = (Spanned) hashtags.getText();
		// The hashtag text is a Spanned whose ClickableSpans act as links; calling the first
		// span's onClick does what a tap on the tag would do.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(hashtags);
		Intent tag = next();
		assertEquals(TagActivity.class.getName(), tag.getComponent().getClassName());
		assertEquals("sunset", tag.getStringExtra("tag"));
	}

	@Test
	public void theTrendingRowHoldsFiveTopicsAndMore() {
		for (int i = 1; i <= 7; i++) {
			long post = server.store().createPost(wall, bob, "post " + i);
			// Seven posts, each carrying its own hashtag, topic1 to topic7.
			server.store().post(post).hashtags.add("topic" + i);
		}
		startHome();
		// Seven topics are expected to give six items: five topics and one more. topics() and its
		// adapter both start out null, hence the null checks in this order.
		idleUntil(() -> topics() != null && topics().getAdapter() != null && topics().getAdapter().getItemCount() == 6);
		RecyclerView row = topics();
		// The RecyclerView lays out its children after its adapter is set, so the tap waits for
		// the first child.
		idleUntil(() -> row.getChildCount() > 0);
		row.getChildAt(0).findViewById(ResourceIds.trending_topic_view_mask).performClick();
		Intent topic = next();
		assertEquals(TrendingTopicsActivity.class.getName(), topic.getComponent().getClassName());
		// The first card is topic1, the first hashtag created.
		assertEquals("topic1", ((Topic) topic.getParcelableExtra("topic")).id);
	}

	RecyclerView topics() {
		// Only children currently attached to the ListView are searched, so this returns null
		// until the trending row is laid out.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i) instanceof RecyclerView) return (RecyclerView) list.getChildAt(i);
		}
		return null;
	}
}
