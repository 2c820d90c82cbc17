/*
 * Lists users that match a search query, and lets the user follow or unfollow them from the list.
 * SearchListFragment drives the flow: queryItems fetches the User list, createItemView builds rows
 * through createUserView, and bindItem fills them through bindUserView. The row listeners are set
 * once per view and read the bound User from tags at tap time, so a recycled row acts on whichever
 * user it currently shows. Follow changes flip is_following in place, refresh the row and send a
 * FollowTask on the thread pool.
 */
package com.tornerio.app.phone.ui.discover;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.UserItemView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserFragment extends SearchListFragment {
    static final String logTag = LogUtils.getTagName(UserFragment.class);
    /**
     * Reads the String id that bindUserView puts on the row; a row with an empty id ignores taps.
     */
    final View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String userId = (String) v.getTag();
            if (!TextUtils.isEmpty(userId)) {
                startActivity(new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(userId)));
            }
        }
    };

    @Override
    protected long getItemId(Object item) {
        return userId((User) item);
    }

    @Override
    protected void bindItem(Object item, View view) {
        bindUserView((User) item, (UserItemView) view);
    }

    @Override
    protected View createItemView() {
        return createUserView();
    }

    @Override
    protected List<User> queryItems(String query) {
        return new ApiClient(getActivity()).getUsers(query);
    }

    protected long userId(User item) {
        // Parses the String id as a number, so a non-numeric id throws NumberFormatException.
        return Long.valueOf(item.getID());
    }

    protected UserItemView createUserView() {
        // The listeners are attached here only once, not in bindUserView, because they look up the
        // user from the view's tags whenever a tap happens.
        final UserItemView v = new UserItemView(getActivity());
        v.setOnClickListener(userClickListener);
        v.setUserFollowStateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The User comes from the follow button's click tag, set in bindUserView, so
                // changes land on the object the list holds.
                final User user = (User) view.getTag();
                if (user != null) {
                    new AlertDialog.Builder(context).setMessage(getString(R.string.message_confirm_Unfollow, user.display_name)).setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A second confirm, from a dialog opened before the first one was
                            // confirmed, finds the user already unfollowed and does nothing.
                            if (!user.is_following) {
                                return;
                            }
                            // The guard leaves this reached only while following, so the flip sets
                            // false and the task is sent an unfollow.
                            user.is_following = !user.is_following;
                            v.refreshFollowState();
                            new FollowTask(context, "user", user.getID(), user.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            Log.i(logTag, "Follow wall: (" + user.getID() + "," + user.display_name + ") state:" + user.is_following);
                        }
                    }).setNegativeButton(R.string.label_global_cancel, null).show();
                }
            }
        });
        v.setUserFollowStateOffClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = (User) view.getTag();
                if (user != null) {
                    // Following needs no confirmation: the state flips at once and FollowTask
                    // receives the new value.
                    user.is_following = !user.is_following;
                    v.refreshFollowState();
                    new FollowTask(context, "user", user.getID(), user.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    Log.i(logTag, "Follow wall: (" + user.getID() + "," + user.display_name + ") state:" + user.is_following);
                }
            }
        });
        return v;
    }

    /**
     * The row tag is set to the id, not the User, because userClickListener reads it as a String.
     */
    protected void bindUserView(User item, UserItemView v) {
        // noFade shows the avatar without the fade-in animation, and the fragment tag groups this
        // row's load with the list's other image requests.
        Picasso.with(getActivity()).load(UserUris.getProfileUrl(item.getID())).fit().centerCrop()
                .transform(new CircleTransformation())
                .tag(this).noFade().into(v.getProfileImage());
        v.setDisplayNameLabel(item.display_name);
        v.setUserNameLabel(item.username);
        v.setFollowState(item.is_following);
        // The follow button gets the User object itself, so the follow listeners change the same
        // instance, and the new state survives when the row is rebound.
        v.setFollowButtonClickTag(item);
        v.setTag(item.getID());
    }
}
