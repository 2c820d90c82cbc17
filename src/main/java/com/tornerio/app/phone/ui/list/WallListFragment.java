/*
 * Lists walls for the owner and list type given in the fragment arguments. It pages through
 * ApiClient.getWalls with the inherited nextCursor and appends each response's "walls" to items. A
 * click on a row opens the wall through its id URI. The follow controls flip the Wall's
 * is_following flag locally, redraw the view and send a FollowTask. Unfollowing asks for
 * confirmation first; following does not.
 */
package com.tornerio.app.phone.ui.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class WallListFragment extends PagedListFragment<Wall, WallPreviewView> {

    static final String LOG_TAG = LogUtils.getTagName(WallListFragment.class);
    String ownerId;
    String listType;

    final View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // bindWall sets this tag to the wall id, so the tag is read as a String; an empty or
            // null id does nothing.
            String wallId = (String) v.getTag();

            if (!TextUtils.isEmpty(wallId))

                startActivity(new Intent(Intent.ACTION_VIEW, WallUris.buildWallUri(wallId)));
        }
    };

    @Override
    protected long getItemKey(Wall item) {
        return getWallKey(item);
    }

    @Override
    protected void bindItem(Wall item, WallPreviewView view) {
        bindWall(item,view);
    }

    @Override
    protected WallPreviewView createItemView() {
        return createWallView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments for them, the owner defaults to "me" and the list type to "following".
        ownerId = getArguments().getString("EXTRA_ID", "me");

        // The current user's own id is replaced by "me", so the request is the same whichever form
        // was passed.
        if (AppPreferences.isCurrentUser(this.getActivity(), ownerId)) {

            this.ownerId = "me";
        }

        this.listType = getArguments().getString("EXTRA_TYPE", "following");
    }

    @Override
    protected Bundle requestPage() {
        // On the first call nextCursor is "0", which asks for the first page.
        return new ApiClient(context).getWalls(ownerId, listType, nextCursor);
    }

    @Override
    protected void consumePage(Bundle response) {

        if (response.containsKey("walls")) {

            ArrayList<Wall> tempWalls = response.getParcelableArrayList("walls");

            // items is not null here, because PageLoadTask creates it before calling consumePage;
            // each page is appended to the items already there.
            items.addAll(tempWalls);
        }
    }

    protected long getWallKey(Wall wall) {

        // The id is parsed as a long; the result becomes the stable row id in
        // ItemAdapter.getItemId.
        return Long.valueOf(wall.getID());
    }


    protected WallPreviewView createWallView() {

        // The listeners are attached once, when the view is created; a recycled view keeps them
        // and only bindWall runs again.
        final WallPreviewView wallView = new WallPreviewView(context);

        wallView.setOnClickListener(itemClickListener);

        // Unfollowing asks for confirmation first
        wallView.setWallFollowStateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The Wall is read from the clicked view's tag; a null tag does nothing.
                final Wall wall = (Wall) v.getTag();

                if (wall != null) {

                    new AlertDialog.Builder(context)

                            .setMessage(getString(R.string.message_confirm_Unfollow, wall.title))

                            .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // A second confirm, from a dialog opened before the first one
                                    // was confirmed, finds the wall already unfollowed and does
                                    // nothing.
                                    if (!wall.is_following) {
                                        return;
                                    }

                                    // is_following is true at this point, so this sets it to
                                    // false.
                                    wall.is_following = !wall.is_following;

                                    wallView.refreshFollowState();

                                    // FollowTask is given the new state, here false.
                                    new FollowTask(context, "wall", wall.getID(), wall.is_following)

                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                                    android.util.Log.i(LOG_TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                                }

                            }).setNegativeButton(R.string.label_global_cancel, null).show();
                }
            }
        });

        wallView.setWallFollowStateOffClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Wall wall = (Wall) v.getTag();

                if (wall != null) {

                    // No confirmation here: the flag flips, the view redraws, and the new state
                    // goes to FollowTask at once.
                    wall.is_following = !wall.is_following;
                    wallView.refreshFollowState();

                    new FollowTask(context, "wall", wall.getID(), wall.is_following)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                    android.util.Log.i(LOG_TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                }
            }
        });

        return wallView;
    }

    protected void bindWall(Wall wall, WallPreviewView wallView) {
        wallView.setWall(wall);
        wallView.setTag(wall.getID());
    }
}
