/*
 * Fetches the user's Facebook friends through ApiClient off the main thread, then on the main
 * thread draws them into the layout's avatar views with Picasso. Each view shows the friend at the
 * same index, or a placeholder once the list runs out.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.squareup.picasso.Picasso;

import java.util.List;

class FbFriendsLoader extends AsyncTask<Void, Void, List<User>>{

    final FbFriendsLayout friendsBar;

    FbFriendsLoader(FbFriendsLayout friendsBar) {
        this.friendsBar = friendsBar;
    }

    @Override
    protected List<User> doInBackground(Void... params) {
        return loadUsers(params);
    }

    @Override
    protected void onPostExecute(List<User> users) {
        showAvatars(users);
    }

    protected List<User> loadUsers(Void... params) {
        return new ApiClient(friendsBar.getContext()).getFacebookFriends();
    }

    protected void showAvatars(List<User> users) {
        // A null list leaves every avatar untouched.
        if (users != null) {
            int count = 0;
            for (ImageView avatarView : friendsBar.avatarViews) {
                // For example, with two users and three views, views one and two get profile
                // pictures and view three gets the placeholder drawable.
                if (count < users.size()) {
                    // Tagging each request with the layout lets Picasso pause or cancel all of
                    // this layout's loads as a group.
                    Picasso.with(friendsBar.getContext())
                        .load(UserUris.getProfileUrl(users.get(count).uid))
                        .fit()
                        .centerCrop()
                        .noFade().placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                        .transform(new CircleTransformation(4, 80))
                        .tag(friendsBar).into(avatarView);
                } else {
                    Picasso.with(friendsBar.getContext())
                        .load(R.drawable.all_user_avatar_placeholder_256dp)
                        .fit()
                        .centerCrop()
                        .noFade().placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                        .transform(new CircleTransformation(4, 80))
                        .tag(friendsBar).into(avatarView);
                }
                // count follows the view index, so it doubles as the index into users.
                count++;
            }
        }
    }
}
