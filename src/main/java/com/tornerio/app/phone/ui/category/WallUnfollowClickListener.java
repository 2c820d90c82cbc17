/*
 * Asks for confirmation before unfollowing the wall stored in the clicked view's tag, and the
 * dialog message names the wall by title. Only the positive button changes anything: it marks the
 * wall as not followed, redraws the preview and sends the new state in a FollowTask. Cancel just
 * closes the dialog.
 */
package com.tornerio.app.phone.ui.category;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.preview.WallPreviewView;

class WallUnfollowClickListener implements View.OnClickListener {

    final CategoryWallListFragment fragment;
    final WallPreviewView wallView;

    WallUnfollowClickListener(CategoryWallListFragment fragment, WallPreviewView wallView) {
        this.fragment = fragment;
        this.wallView = wallView;
    }

    @Override
    public void onClick(View view) {
        // Declared final so the dialog's button handler, which runs later, reads the same Wall
        // instance.
        final Wall wall = (Wall) view.getTag();
        if (wall != null) {
            new AlertDialog.Builder(fragment.context)
                    .setMessage(fragment.getString(R.string.message_confirm_Unfollow, wall.title))
                    .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // A second confirm, from a dialog opened before the first one was
                            // confirmed, finds the wall already unfollowed and does nothing.
                            if (!wall.is_following) {
                                return;
                            }
                            // Set to false outright rather than toggled, so the request always
                            // carries the unfollowed state.
                            wall.is_following = false;
                            wallView.refreshFollowState();

                            // Sends the new state, on the thread pool.
                            new FollowTask(fragment.context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

                            Log.i(CategoryWallListFragment.TAG, "Follow wall: (" + wall.getID() + "," + wall.title + ") state:" + wall.is_following);
                        }
                    })
                    .setNegativeButton(R.string.label_global_cancel, null)
                    .show();
        }
    }
}
