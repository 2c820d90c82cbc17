/*
 * Binds the owner fragment's users list to UserInvitationView rows. It reads users and selectedIds
 * from the owner on every call instead of keeping copies, so changes there appear after
 * notifyDataSetChanged. getCount needs owner.users to be non-null whenever the adapter is
 * attached. Each row loads a circular avatar through Picasso and shows a checked or unchecked mark
 * based on selectedIds.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tornerio.app.core.models.User;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.composited.UserInvitationView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

class FriendsAdapter extends BaseAdapter {

    private final String tag = LogUtils.getTagName(FriendsAdapter.class);
    final FriendsListFragment owner;

    FriendsAdapter(FriendsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object getItem(int i) {
        return getUser(i);
    }

    @Override
    public boolean hasStableIds() {
        // This holds because getItemId comes from the user's id, not from the row position.
        return true;
    }

    @Override
    public int getCount() {
        return owner.users.size();
    }

    public User getUser(int position) {
        return owner.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The user's own id becomes the row id, so a row keeps its id when the list grows or its
        // order changes.
        return Long.valueOf(owner.users.get(position).getID());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView creates a new row; otherwise the recycled view is rebound.
        if (convertView == null) {
            convertView = new UserInvitationView(owner.context);
        }
        UserInvitationView userInvitationView = (UserInvitationView) convertView;
        if (userInvitationView != null) {
            User user = getUser(position);

            // Every request carries the owner as its tag, so Picasso can pause or cancel them as a
            // group; binding into a reused ImageView replaces that view's earlier request.
            Picasso.with(owner.context)
                    .load(UserUris.getProfileUrl(user.getID()))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                    .transform(new CircleTransformation())
                    .tag(owner)
                    .into(userInvitationView.getProfileImage());
            userInvitationView.setDisplayNameLabel(getUser(position).display_name);

            // The check state is set in both branches because recycled rows would otherwise keep
            // the mark from an earlier user.
            if (owner.selectedIds.contains(user.getID())) {
                userInvitationView.showChecked();
            } else {
                userInvitationView.showUnchecked();
            }
        }
        return convertView;
    }
}
