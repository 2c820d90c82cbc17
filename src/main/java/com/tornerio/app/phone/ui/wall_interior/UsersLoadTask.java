/*
 * Fetches one page of users for the owner fragment and adds them to owner.users on the main
 * thread. Each run sends owner.nextCursor and stores the returned "next" value for the following
 * run. On the first result the adapter is created and attached. A null result leaves the list,
 * cursor, footers and adapter unchanged.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.request.ApiClient;

import java.util.ArrayList;

class UsersLoadTask extends AsyncTask<Void, Void, Bundle> {

    final FriendsListFragment owner;

    UsersLoadTask(FriendsListFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Bundle doInBackground(Void... args) {
        return loadUsers(args);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        showUsers(result);
    }

    protected Bundle loadUsers(Void... args) {
        ApiClient apiClient = new ApiClient(owner.context);
        // Sending the stored cursor is what makes each run return the page after the previous one.
        return apiClient.getUsers("user", null, owner.nextCursor);
    }

    protected void showUsers(Bundle result) {
        if (result != null) {
            if (owner.users == null) {
                owner.users = new ArrayList<User>();
            }
            // New users are appended, so earlier pages stay in the list.
            if (result.containsKey("users")) {
                ArrayList users = result.getParcelableArrayList("users");
                owner.users.addAll(users);
            }
            // The cursor changes only when the key is present; a "next" mapped to null clears it
            // and triggers the footer swap below.
            if (result.containsKey("next")) {
                owner.nextCursor = result.getString("next");
            }

            // no further page: replace the loading footer with the end footer
            if (owner.nextCursor == null) {
                owner.listView.removeFooterView(owner.loadingFooter);
                owner.listView.addFooterView(owner.emptyFooter);
            }

            // The adapter is created after owner.users exists, so its getCount never sees a null
            // list; later pages only notify it.
            if (owner.adapter == null) {
                owner.adapter = new FriendsAdapter(owner);
                owner.listView.setAdapter(owner.adapter);
            }
            owner.adapter.notifyDataSetChanged();
        }
    }
}
