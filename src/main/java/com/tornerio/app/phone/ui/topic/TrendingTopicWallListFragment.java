/*
 * Shows every wall of one topic as a paged list of WallPreviewView rows. Tapping a row opens the
 * wall; the row's follow controls follow the wall at once or unfollow it after confirmation. It
 * fills the hooks of PagedListFragment: createItemView builds a row with its listeners, bindItem
 * fills the row for a Wall, getItemKey gives each wall a long key, requestPage fetches the page at
 * nextCursor, and consumePage appends that page's walls to items. The topic is read from the
 * "topic" argument in onCreate, before requestPage uses its id.
 */
package com.tornerio.app.phone.ui.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.models.Topic;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class TrendingTopicWallListFragment extends PagedListFragment {
    static final String TAG = LogUtils.getTagName(TrendingTopicWallListFragment.class);
    /**
     * Topic whose walls are listed, taken from the "topic" argument.
     */
    private Topic topic;

    @Override
    protected long getItemKey(Object item) {
        // Every item must be a Wall whose id parses as a long.
        return getWallId((Wall) item);
    }

    @Override
    protected void bindItem(Object item, View itemView) {
        bindWall((Wall) item, (WallPreviewView) itemView);
    }

    @Override
    protected View createItemView() {
        return createWallView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topic = (Topic) this.getArguments().get("topic");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by super is dropped; the fragment's root is refreshLayout, which super
        // must have set up along with listView.
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setBackgroundColor(getResources().getColor(R.color.base_app_background));
        return refreshLayout;
    }

    @Override
    protected Bundle requestPage() {
        ApiClient apiClient = new ApiClient(context);
        // nextCursor must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        return apiClient.requestTopicWalls(topic.id, Integer.valueOf(nextCursor));
    }

    @Override
    protected void consumePage(Bundle pageBundle) {
        // A bundle without a "walls" entry, or with a null list, adds nothing; walls are appended
        // without any duplicate check.
        if (pageBundle.containsKey("walls")) {

            ArrayList<Wall> walls = pageBundle.getParcelableArrayList("walls");
            if (walls != null) {
                items.addAll(walls);
            }
        }
    }

    /**
     * Opens the wall whose ID string bindWall stored in the row's tag; a null or empty tag is
     * ignored.
     */
    final View.OnClickListener wallClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String wallID = (String) view.getTag();
            if (!TextUtils.isEmpty(wallID)) {
                startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wallID)));
            }
        }
    };

    protected long getWallId(final Wall wall) {
        // Parses the wall id as a decimal long, so "12345" gives 12345L; a null or non-numeric id
        // throws NumberFormatException.
        return Long.parseLong(wall.id);
    }

    protected WallPreviewView createWallView() {
        // Listeners are attached once, when the row is created rather than for each wall, so each
        // one reads its wall from the clicked view's tag at tap time.
        final WallPreviewView wallView = new WallPreviewView(context);
        wallView.setOnClickListener(wallClickListener);
        // A tap while the wall is followed asks for confirmation before unfollowing; a view with
        // no Wall tag ignores the tap.
        wallView.setWallFollowStateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Wall wall = (Wall) v.getTag();
                if (wall != null) {
                    new AlertDialog.Builder(context).setMessage(getString(R.string.message_confirm_Unfollow, wall.title))
                            .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A second confirm, from a dialog opened before the first one
                                    // was confirmed, finds the wall already unfollowed and does
                                    // nothing.
                                    if (!wall.is_following) {
                                        return;
                                    }
                                    wall.is_following = !wall.is_following;
                                    wallView.refreshFollowState();
                                    // The thread-pool executor runs this request alongside other
                                    // AsyncTasks rather than behind them.
                                    new FollowTask(context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                    Log.i(TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                                }
                            })
                            .setNegativeButton(R.string.label_global_cancel, null)
                            .show();
                }
            }
        });
        // A tap while the wall is not followed flips the flag at once, with no dialog, redraws the
        // row and sends the new state.
        wallView.setWallFollowStateOffClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wall wall = (Wall) v.getTag();
                if (wall != null) {
                    wall.is_following = !wall.is_following;
                    wallView.refreshFollowState();
                    new FollowTask(context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    Log.i(TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                }
            }
        });
        return wallView;
    }

    protected void bindWall(final Wall wall, final WallPreviewView wallView) {
        wallView.setWall(wall);
        // wallClickListener reads this ID tag to open the wall.
        wallView.setTag(wall.id);
    }
}
