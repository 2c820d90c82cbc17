/*
 * Pages through a wall's followers using the user list base class, which calls requestPage with
 * its cursor. The host activity must implement WallFollowersCallback, or attaching fails; after
 * detach the callback falls back to a no-op. The invitation card is created in onCreateView and
 * configured and added as a header in onViewCreated, so the first step must run before the second.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.exlib.composited.InvitationActionCard;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.user.UserListFragment;
import com.tornerio.app.phone.util.LogUtils;

/**
 * Lists the followers of one wall. The wall id is the second path segment of uri. Two list
 * headers sit above the users: a transparent spacer, then an "invite friends" card.
 */
public class WallFollowersFragment extends UserListFragment {
    private static final String TAG = LogUtils.getTagName(WallFollowersFragment.class);
    /**
     * Shared no-op callback used while the fragment is detached, so callback is never null.
     */
    private static WallFollowersCallback DEFAULT_CALLBACK = new WallFollowersCallback() {
        @Override
        public void onFollowersChanged() {
        }
    };
    WallFollowersCallback callback = DEFAULT_CALLBACK;
    InvitationActionCard invitationHeader;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WallFollowersCallback) {
            callback = (WallFollowersCallback) activity;
        } else {
            // Fails fast when the activity lacks the callback, so a missing implementation shows
            // up at attach time, not on first use.
            throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = DEFAULT_CALLBACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the base view is built, so it exists when onViewCreated configures it.
        invitationHeader = new InvitationActionCard(context);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Set before super.onStart so they are in place when it runs. The id here comes from
        // WallUris.getWallId, while paging and the invite card read path segment 1 directly.
        this.screenName = "wall_followers";
        this.analyticsParams.put("id", com.tornerio.app.core.provider.WallUris.getWallId(this.uri));
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class must create listView first, because everything below adds to it.
        super.onViewCreated(view, savedInstanceState);

        invitationHeader.setInvitationMessage(R.string.label_InviteFriends_InviteFriends);
        invitationHeader.setInvitationImage(R.drawable.all_add_48dp);
        invitationHeader.setInvitationActionImage(R.drawable.more);
        invitationHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uri must have at least two path segments; the second is the wall id.
                String wId = uri.getPathSegments().get(1);
                Intent intent = new Intent(context, WallInviteFriendsActivity.class);
                intent.setData(com.tornerio.app.core.provider.WallUris.buildAboutUri(wId));
                startActivity(intent);
                Analytics.trackClick(screenName, "invite_friends", "followers_header");
            }
        });

        View top_space = new View(this.getContext());
        // The height equals the action bar icon size, which leaves room above the first row.
        top_space.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelOffset(R.dimen.all_action_bar_icon_size)));
        top_space.setBackgroundColor(Color.TRANSPARENT);
        this.listView.addHeaderView(top_space);
        this.listView.addHeaderView(this.invitationHeader);

        // The list gets the app background colour, and the transparent spacer lets that colour
        // show through.
        this.listView.setBackgroundColor(this.getResources().getColor(R.color.base_app_background));
    }

    @Override
    protected Bundle requestPage() {
        // Requests the next page of followers for the wall in path segment 1, starting from the
        // nextCursor held by the base class.
        return new ApiClient(context).getFollowers("wall", uri.getPathSegments().get(1), nextCursor);
    }
}
