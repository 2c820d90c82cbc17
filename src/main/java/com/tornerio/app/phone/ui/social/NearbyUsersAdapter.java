/*
 * Shows the fragment's nearby users, each row a UserItemView with a round profile image, display
 * name, username and follow state. Rows read straight from fragment.users, so a reload only has to
 * replace that list. Following from the off-state button is instant, while unfollowing from the
 * on-state button goes through a confirmation dialog. Both paths change the user's is_following,
 * redraw the row and send the new state in a FollowTask on the thread pool.
 */
package com.tornerio.app.phone.ui.social;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

class NearbyUsersAdapter extends BaseAdapter {

    final String TAG = LogUtils.getTagName(NearbyUsersAdapter.class);

    final NearbyUsersFragment fragment;

    NearbyUsersAdapter(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be bound before any data arrives.
        return fragment.users == null ? 0 : fragment.users.size();
    }

    public User getUser(int position) {
        return fragment.users == null ? null : fragment.users.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is the User's hashCode, so stable ids rely on that hash staying the same for a
        // given user across reloads.
        return fragment.users == null ? 0 : fragment.users.get(i).hashCode();
    }

    @Override
    public View getView(final int position, View itemView, ViewGroup parent) {
        // Recycled rows are reused, and every field below is set again so no earlier user's data
        // remains.
        if (itemView == null)
            itemView = new UserItemView(fragment.context);

        final UserItemView userItemView = (UserItemView) itemView;
        final User user = getUser(position);

        // Loads are tagged with the fragment so Picasso can pause or cancel them as a group by
        // that tag; noFade shows the image without a fade-in.
        Picasso.with(fragment.context)
                .load(UserUris.getProfileUrl(user.getID()))
                .transform(new CircleTransformation())
                .tag(fragment)
                .noFade()
                .into(userItemView.getProfileImage());

        userItemView.setDisplayNameLabel(user.display_name);
        userItemView.setUserNameLabel(user.username);
        userItemView.setFollowState(user.is_following);
        // Handler for a followed user: it asks for confirmation before unfollowing.
        userItemView.setUserFollowStateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new AlertDialog.Builder(fragment.context)
                        .setMessage(fragment.getString(R.string.message_confirm_Unfollow, user.display_name))
                        .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // A second confirm, from a dialog opened before the first one was
                                // confirmed, finds the user already unfollowed and does nothing.
                                if (!user.is_following) {
                                    return;
                                }
                                // The guard above means this always sets false here.
                                user.is_following = !user.is_following;
                                userItemView.refreshFollowState();

                                new FollowTask(fragment.context, "user", user.getID(), user.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

                                Log.i(TAG, "Follow wall: (" + user.getID() + "," + user.display_name + ") state:" + user.is_following);
                            }
                        })
                        .setNegativeButton(R.string.label_global_cancel, null)
                        .show();
            }
        });
        // Handler for a user who is not followed: it follows at once, with no dialog.
        userItemView.setUserFollowStateOffClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                user.is_following = !user.is_following;
                userItemView.refreshFollowState();

                new FollowTask(fragment.context, "user", user.getID(), user.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[]{});

                Log.i(TAG, "Follow wall: (" + user.getID() + "," + user.display_name + ") state:" + user.is_following);
            }
        });

        return itemView;
    }
}
