/*
 * Shows a paged list of one user's walls, each drawn as a WallView with a feed preview and an
 * add-post action. onCreate works out the user id and list type from the fragment arguments.
 * PagedListFragment then calls requestPage and consumePage to fetch pages by cursor and append
 * walls, and uses createItemView, bindItem and getItemKey to draw and key each one. Adding a post
 * starts CreatePostActivityNew directly for locally activated accounts and through
 * ActivationCheckTask otherwise, and a successful return with request code 0 shows a confirmation
 * dialog.
 */
package com.tornerio.app.phone.ui.wall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.wall.WallView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.create_post.CreatePostActivityNew;
import com.tornerio.app.phone.ui.feed.WallAdapter;
import com.tornerio.app.phone.ui.list.PagedListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;

public class WallListFragment extends PagedListFragment {
    private static final String TAG = LogUtils.getTagName(WallListFragment.class);

    /**
     * Set from getActivity in onCreate and used as the Context for API clients, views and toasts.
     */
    protected Context activity;
    public Uri uri;
    /**
     * The default "me" selects the caller's own walls, and in that case listType is not sent.
     */
    String userId = "me";
    String listType = "own";
    /**
     * Passed to each WallView and WallAdapter and used as the source of analytics clicks.
     */
    protected String trackerView;

    @Override
    protected long getItemKey(Object item) {
        return getWallId((Wall) item);
    }


    @Override
    protected void bindItem(Object item, View view) {
        bindWall((Wall) item, (WallView) view);
    }

    @Override
    protected View createItemView() {
        return createWallView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no URI in the arguments, userId stays "me".
        uri = AppHelper.getUriFromBundle(getArguments());
        activity = getActivity();
        if (uri != null) {
            // For "tornerio" URIs, the first path segment is the user id. A URI without a scheme
            // throws here.
            if (uri.getScheme().equalsIgnoreCase("tornerio")) {
                // For example, a path of "/42/walls" gives "42".
                userId = uri.getPathSegments().get(0);
            } else {
                userId = UserUris.getUserId(uri);
            }
        }

        if (getArguments() != null) {
            // A missing key falls back to "own".
            this.listType = getArguments().getString("EXTRA_TYPE", "own");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected Bundle requestPage() {
        // The comparison ignores case, so "ME" also takes the own-walls request. nextCursor comes
        // from PagedListFragment.
        return userId.equalsIgnoreCase("me") ? new ApiClient(activity).getMyWalls(nextCursor) : new ApiClient(activity).getWalls(userId, listType, nextCursor);
    }

    @Override
    protected void consumePage(Bundle result) {
        // A page without "walls", or with a null list, adds nothing.
        if (result.containsKey("walls")) {
            ArrayList<Wall> walls = result.getParcelableArrayList("walls");
            if (walls != null) {
                items.addAll(walls);
            }
        }
    }

    protected long getWallId(Wall wall) {
        // The id string is parsed as a long, so a non-numeric id throws NumberFormatException.
        return Long.valueOf(wall.getID());
    }

    protected WallView createWallView() {
        final WallView view = new WallView(activity);
        view.setTrackerView(trackerView);
        view.setAction(R.string.action_enter_wall, R.drawable.more, false);
        // Each view carries its own WallAdapter in its tag, and bindWall reads it back instead of
        // creating a new one on every bind.
        view.setTag(new WallAdapter(activity));
        return view;
    }

    protected void bindWall(final Wall wall, WallView view) {
        view.setTitle(wall.title);
        view.setPrivacyIcon(wall.wall_privacy.value);
        view.setWallUri(WallUris.buildWallUri(wall.getID()));
        view.setFollowButtonTag(null);

        view.setWallClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target Uri comes from the clicked view's tag, not from this wall, and with
                // no tag the click does nothing.
                Uri uri = (Uri) v.getTag();
                if (uri != null) {
                    Analytics.trackClick(trackerView, "wall", "wall_set_preview_item");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                }
            }
        });

        // An empty or null description is replaced by the number_follower text formatted with
        // followers_count, for example 12.
        if (TextUtils.isEmpty(wall.description)) {
            view.setDescription(getResources().getString(R.string.number_follower, wall.followers_count));
        } else {
            view.setDescription(wall.description);
        }

        view.setFollowButtonTag(wall);
        WallAdapter adapter = (WallAdapter) view.getTag();
        adapter.setTrackerView(trackerView);

        if (adapter != null) {
            // A wall with no feed gives the adapter null data.
            adapter.setData(wall, wall.feed != null ? wall.feed.data : null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A wall that is not writable only shows a toast.
                    if (wall.is_writable) {
                        Intent intent = new Intent(getActivity(), CreatePostActivityNew.class);
                        intent.putExtra("wall", wall);
                        intent.putExtra("default_wall_id", wall.getID());
                        intent.putExtra("default_wall_title", wall.title);
                        // When the stored flag says the account is not activated,
                        // ActivationCheckTask loads the user again and decides from its
                        // is_activated value.
                        if (AppPreferences.isActivated(getContext())) {
                            final String EVENT_NAME_CLICK_WALL_ADD_POST_FAB = "add_post";
                            Analytics.trackClick(trackerView, EVENT_NAME_CLICK_WALL_ADD_POST_FAB, "wall_set_preview_item");
                            startActivityForResult(intent, 0);
                        } else {
                            // The task runs itself from its constructor, so no reference is kept.
                            new ActivationCheckTask(WallListFragment.this, getContext(), intent, trackerView);
                        }
                    } else {
                        Toast.makeText(activity, R.string.toast_only_owner_can_post, Toast.LENGTH_SHORT).show();
                    }
                }
            });


            view.setFeedsAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both add-post paths, here and in ActivationCheckTask, use request code 0.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.message_info_PostAdded)
                    .setPositiveButton(R.string.label_global_ok, null)
                    .show();
        }
    }

}
