/*
 * Robolectric tests of the launcher's Walls tab: the signed-in user's walls listed with a
 * horizontal post strip each, and the tab's add menu. setUp starts a stub server, makes AsyncTasks
 * run inline and stores tutorial version 201512, and tearDown stops the server. Each test builds
 * TabsActivity and clicks the third tab-bar child. It then reaches the tab through the fragment
 * tag "Walls" and, for the list, through the child tag "summary". Results show up in list and
 * strip counts, in the next started activity and in the latest alert dialog. The two add-menu
 * items are create-wall at index 0 and scan at index 1.
 */
package com.tornerio.app.phone.ui.profile;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.Screens;
import com.tornerio.app.phone.ui.TabsActivity;
import com.tornerio.app.phone.ui.create_wall.CreateWallActivityNew;
import com.tornerio.app.phone.ui.qrcode.QRCodeScannerActivity;
import com.tornerio.app.phone.ui.wall.WallListFragment;
import com.tornerio.app.phone.ui.wall.WallsViewAllActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.StubServer;

/** The Walls tab of TabsActivity: the user's walls with their post strips, and the add menu. */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {

	StubServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// AsyncTask work runs at once on the calling thread, so background loads finish while the
		// test idles the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppPreferences.setTutorialVersion(context(), 201512);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void theTabListsMyWallsWithTheirPostsAndViewAllAndANewWallRefreshesIt() {
		long me = TestSupport.signIn(server, "me@example.com");
		// Wall "Three" gets posts 1 to 3 and wall "A" gets posts 1 to 8. "Three" is created first,
		// yet the list shows "A" in row 0.
		long three = server.store().createWall(me, "Three");
		long wid = server.store().createWall(me, "A");
		for (int i = 1; i <= 8; i++) {
			server.store().createPost(wid, me, "post " + i);
			if (i <= 3) server.store().createPost(three, me, "post " + i);
		}
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) activity.findViewById(R.id.id_tabs_bar)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WallFragment tab = (WallFragment) activity.getSupportFragmentManager().findFragmentByTag("Walls");
		WallListFragment walls = (WallListFragment) tab.getChildFragmentManager().findFragmentByTag("summary");
		// items stays null until the first load arrives.
		idleUntil(() -> walls.items != null);

		assertEquals(2, walls.items.size());
		// Row 1, wall "Three", holds just its 3 posts. Row 0, wall "A", holds 9 items: its 8 posts
		// and a trailing view-all item at position 8.
		assertEquals(3, feeds(walls, 1).getAdapter().getItemCount());
		RecyclerView feeds = feeds(walls, 0);
		assertEquals(9, feeds.getAdapter().getItemCount());
		idleUntil(() -> feeds.findViewHolderForAdapterPosition(0) != null);
		// Newest post first: adapter position 0 of wall "A" shows "post 8".
		assertEquals("post 8\n|", Screens.text(feeds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_feeds_message)));
		// Position 8 is scrolled into view so the strip creates its holder before the button is
		// clicked.
		feeds.scrollToPosition(8);
		idleUntil(() -> feeds.findViewHolderForAdapterPosition(8) != null);
		feeds.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.button_text).performClick();
		Intent all = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallsViewAllActivity.class.getName(), all.getComponent().getClassName());
		// The wall id goes to WallsViewAllActivity as a String extra, not a long.
		assertEquals(String.valueOf(wid), all.getStringExtra("EXTRA_ID"));
		// findViewById returns the first matching view in the tree, which is row 0's title, so it
		// reads "A".
		TextView title = tab.getView().findViewById(R.id.id_wall_title);
		assertEquals("A", title.getText().toString());
		title.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallUris.buildWallUri(String.valueOf(wid)), opened.getData());

		tab.actionBar.performLabelClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent create = shadowOf(activity).getNextStartedActivity();
		assertEquals(CreateWallActivityNew.class.getName(), create.getComponent().getClassName());
		// Wall "B" is added on the server before RESULT_OK is delivered, so the refresh that
		// follows finds 3 walls.
		server.store().createWall(me, "B");
		shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent());
		idleUntil(() -> walls.items.size() == 3);
	}

	/** The post strip of the list's row at position. */
	static RecyclerView feeds(WallListFragment walls, int position) {
		// ListView makes child views only when it lays out, so this waits, laying out, until a
		// child exists at position. getChildAt counts visible children, which match adapter
		// positions here because the list sits at its top.
		Screens.layoutUntil(walls.getListView(), () -> walls.getListView().getChildCount() > position);
		return walls.getListView().getChildAt(position).findViewById(R.id.id_wall_feeds);
	}

	@Test
	public void theScanEntryOpensTheScannerAndAnUnavailableCameraIsReported() {
		TestSupport.signIn(server, "me@example.com");
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		((ViewGroup) activity.findViewById(R.id.id_tabs_bar)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WallFragment tab = (WallFragment) activity.getSupportFragmentManager().findFragmentByTag("Walls");

		tab.actionBar.performLabelClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent scan = shadowOf(activity).getNextStartedActivity();
		assertEquals(QRCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
		// The scanner is started with "button_enable" set to false.
		assertFalse(scan.getBooleanExtra("button_enable", true));
		// A cancelled scan whose ERROR_INFO reports the camera makes the tab show the open-camera
		// error alert.
		shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, new Intent().putExtra("ERROR_INFO", "Camera unavailable"));
		assertEquals(context().getString(R.string.message_error_OpenCameraError),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
