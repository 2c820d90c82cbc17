/*
 * Builds the discover screen: a paged list of nearby recommended walls, topped by a friends bar, a
 * category title, a horizontal category row and a recommended-walls header. As a WallListFragment
 * it supplies item views through newWallView, fills them in bindWall, and fetches pages through
 * requestPage, which sends the last known location to the API. onCreateView creates some headers
 * and reads the location before the superclass builds the list; onViewCreated then adds all
 * headers in display order and starts the category request, whose answer fills the row later.
 * Follow and unfollow taps change the Wall in place, update the view and run a FollowTask on the
 * thread pool.
 */
package com.tornerio.app.phone.ui.discover;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.tornerio.app.core.models.Category;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.request.groups.BaseApiResponse;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.BasePropertySectionHeaderView;
import com.tornerio.app.exlib.composited.wall.DiscoverWallItemView;
import com.tornerio.app.exlib.composited.wall.WallView;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.tasks.FollowTask;
import com.tornerio.app.phone.ui.feed.WallAdapter;
import com.tornerio.app.phone.ui.find_friends.FindFriendsActivity;
import com.tornerio.app.phone.ui.medias.MediaActivity;
import com.tornerio.app.phone.ui.widget.social.FbFriendsBar;
import com.tornerio.app.phone.ui.wall.WallListFragment;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LocationUtils;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscoverFragment extends WallListFragment {
    private static final String TAG = LogUtils.getTagName(DiscoverFragment.class);
    /**
     * Used as the analytics label for wall, media and follower taps.
     */
    protected static String previewItemTag = "wall_set_discover_preview_item";
    /**
     * Set from getActivity in onCreateView, and the listeners below read it, so they work only
     * after onCreateView has run.
     */
    public Context context;
    /**
     * Passed as the screen name to every Analytics.trackClick call in this class.
     */
    protected String title = "Discover";
    protected BasePropertySectionHeaderView recommendedWallsHeader;
    protected SectionTitleView categoryTitleView;
    protected RecyclerView categoryList;
    protected FbFriendsBar fbFriendsBar;
    boolean autoRefresh = true;
    View confirmationView;

    View.OnClickListener agreeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(context, "ok! your had agreed", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Stays null until a location is known; requestPage then sends null coordinates.
     */
    Location lastLocation = null;
    private View.OnClickListener mediaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the wall id and preview index that bindWall puts on each preview image. A slot
            // cleared by bindWall has both tags null and ignores taps. For example, the third
            // preview of a wall carries tag_data 2, which becomes EXTRA_DATA 2.
            final String wallId = (String) v.getTag(R.id.tag_id);
            final Integer mediaIndex = (Integer) v.getTag(R.id.tag_data);
            if (wallId != null && mediaIndex != null) {
                Analytics.trackClick(title, "media", previewItemTag);
                Intent intent = new Intent(context, MediaActivity.class);
                intent.putExtra("show Content", false);
                intent.putExtra("EXTRA_ID", wallId);
                intent.putExtra("EXTRA_TYPE", "recommend");
                intent.putExtra("EXTRA_DATA", mediaIndex);
                context.startActivity(intent);
            }
        }
    };

    public DiscoverFragment() {
    }

    @Override
    protected View createItemView() {
        // Both item factories return the same type, so every list item is a DiscoverWallItemView
        // that bindWall accepts.
        return newWallView();
    }

    @Override
    protected WallView createWallView() {
        return newWallView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned first because the header views below and all click listeners use this context.
        context = getActivity();

        // nearby discovery confirmation view
        confirmationView = inflater.inflate(R.layout.component_discover_nearby_confirmation, null);

//        header title
        recommendedWallsHeader = new BasePropertySectionHeaderView(context);
        recommendedWallsHeader.setTitle(getResources().getString(R.string.label_global_header_recommended_walls).toUpperCase());

        // location
        refreshLocation();
        fbFriendsBar = new FbFriendsBar(context);

        // The superclass builds the list last, after the header views exist, so onViewCreated can
        // attach them to listView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so that listView exists before any header is added to it.
        super.onViewCreated(view, savedInstanceState);
        fbFriendsBar.loadAvatars();
        fbFriendsBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackClick(title, "find_fb_friends", "find_fb_friends");
                Intent intent = new Intent(context, FindFriendsActivity.class);
                intent.putExtra("discover_facebook", true);
                startActivity(intent);
            }
        });
        if (!AppPreferences.isAcceptDiscoverNearby(context)) {
        }

        // Headers show in the order they are added: friends bar, category title, category row,
        // then the recommended-walls header.
        listView.addHeaderView(fbFriendsBar);
//        category title
        categoryTitleView = new SectionTitleView(getContext());
        categoryTitleView.setTitleText(getResources().getString(R.string.all_category).toUpperCase());
        listView.addHeaderView(categoryTitleView);
//        categorys
        categoryList = new RecyclerView(getContext());
        // The row fills the list width and wraps its height, and it uses the list's own params
        // type because it sits inside the list as a header.
        categoryList.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every item gets the gap on its right. Only the view at adapter position 0
                // also gets it on the left, so both ends of the row have the same margin.
                outRect.right = parent.getResources().getDimensionPixelOffset(R.dimen.categories_option_list_item_decoration);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = parent.getResources().getDimensionPixelOffset(R.dimen.categories_option_list_item_decoration);
                }
            }
        });
        categoryList.setLayoutManager(linearLayoutManager);
        ApiClient apiClient = new ApiClient(getContext());
        // The categories arrive asynchronously, so the row has no adapter, and shows nothing,
        // until success runs; a failure leaves it empty.
        apiClient.getCategories(new Callback<BaseApiResponse<List<Category>>>() {
            @Override
            public void success(BaseApiResponse<List<Category>> categoryBaseApiResponse, Response response) {
                handleCategories(categoryBaseApiResponse, response);
            }

            public void handleCategories(BaseApiResponse<List<Category>> categoryBaseApiResponse, Response response) {

                // The adapter keeps the returned list as is, and its getItemCount limits how many
                // entries appear.
                CategoryAdapter adapter = new CategoryAdapter(DiscoverFragment.this, categoryBaseApiResponse.result);
                categoryList.setAdapter(adapter);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
        // Added before the categories arrive, so the row already holds its place when the adapter
        // is set.
        listView.addHeaderView(categoryList);

        listView.addHeaderView(recommendedWallsHeader);


        // Re-reads the location the same way refreshLocation does, so the first page request can
        // use the newest fix available at this point.
        LocationUtils.requestLocationIfStale(getActivity());
        lastLocation = LocationUtils.getBestLastLocation(getActivity());

    }

    @Override
    protected Bundle requestPage() {
        // Without a fix, both coordinates go as null; the (Double) cast picks the overload that
        // takes Double coordinates.
        if (lastLocation == null)
            return new ApiClient(context).getNearbyWalls((Double) null, null);
        else
            return new ApiClient(context).getNearbyWalls(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    @Override
    protected void onBeforeRefresh() {
        // Runs before each refresh, so a reloaded list asks for walls near the newest known
        // position.
        refreshLocation();
    }

    private void refreshLocation() {
        // Asks for a new fix only if the current one is stale; the fix may arrive later, so the
        // next line can still read the older location.
        LocationUtils.requestLocationIfStale(getActivity());
        lastLocation = LocationUtils.getBestLastLocation(getActivity());
    }

    public void resetAndReload() {
        // Clears the loaded walls and resets the cursor to "0" so the next page request starts
        // from the beginning, then refreshes the adapter with the emptied list.
        refreshLocation();
        items.clear();
        nextCursor = "0";
        refreshAdapter();
    }

    protected DiscoverWallItemView newWallView() {
        final DiscoverWallItemView wallview = new DiscoverWallItemView(context);
        wallview.setTag(new WallAdapter(context));

        wallview.setWallClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click does nothing unless the clicked view carries a Uri tag.
                Uri uri = (Uri) view.getTag();
                if (uri != null) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    Analytics.trackClick(title, "wall", previewItemTag);
                }
            }
        });
        wallview.setWallFollowStateOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The Wall comes from the follow button's tag, which bindWall sets through
                // setFollowButtonTag, so the change below updates the same object the list holds.
                final Wall wall = (Wall) v.getTag();
                new AlertDialog.Builder(context).setMessage(getString(R.string.message_confirm_Unfollow, wall.title)).setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A second confirm, from a dialog opened before the first one was
                        // confirmed, finds the wall already unfollowed and does nothing.
                        if (!wall.is_following) {
                            return;
                        }
                        // The guard above leaves this reached only while following, so the flip
                        // always sets false and the task is told to unfollow.
                        wall.is_following = !wall.is_following;
                        wallview.setWallFollowState(wall.is_following);
                        new FollowTask(context, "wall", wall.getID(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }).setNegativeButton(R.string.label_global_cancel, null).show();
            }
        });
        wallview.setWallFollowStateOffClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Wall wall = (Wall) v.getTag();
                // Following needs no confirmation: the state flips, for example from false to
                // true, and FollowTask receives the new value.
                wall.is_following = !wall.is_following;
                wallview.setWallFollowState(wall.is_following);
                new FollowTask(context, "wall", wall.getID(), wall.is_following).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });
        return wallview;
    }


    /**
     * the bind the data to itemview
     *
     * @param w
     * @param view
     */
    @Override
    protected void bindWall(final Wall w, final WallView view) {

        // Any other WallView is left unbound.
        if (view instanceof DiscoverWallItemView) {
            final DiscoverWallItemView wallview = (DiscoverWallItemView) view;

            wallview.setTitle(w.title);
            wallview.setWallUri(WallUris.buildWallUri(w.getID()));
            wallview.setWallFollowState(w.is_following);
            // An empty description falls back to the follower count; with 12 followers the line
            // shows number_follower formatted with 12.
            if (TextUtils.isEmpty(w.description)) {
                wallview.setDescription(getResources().getString(R.string.number_follower, w.followers_count));
            } else {
                wallview.setDescription(w.description);
            }
            wallview.setFollowButtonTag(w);

//        bind the every item's preview media
            List<ImageView> mediaImages = wallview.getWallMediaGridLayout();
            // List views are recycled, so old images and tags are cleared first. Otherwise a view
            // that last showed four previews, now bound to a wall with two, would keep two old
            // images linked to the previous wall.
            wallview.clearMediaImages();
            for (int i = 0; i < mediaImages.size(); i++) {
                mediaImages.get(i).setTag(R.id.tag_id, null);
                mediaImages.get(i).setTag(R.id.tag_data, null);
                wallview.setMediaImageCLick(null);
            }
            // Fills as many slots as there are previews, up to the number of slots; 6 slots and 3
            // previews fill slots 0 to 2.
            for (int i = 0; i < mediaImages.size() && i < w.preview_medias.size(); i++) {
                // Tagging the request with the fragment groups all its image loads under one
                // Picasso tag.
                Picasso.with(context).load(w.preview_medias.get(i).link).fit().centerCrop()
                        .tag(this)
                        .into(mediaImages.get(i));
                mediaImages.get(i).setTag(R.id.tag_id, w.getID());
                mediaImages.get(i).setTag(R.id.tag_data, i);
                wallview.setMediaImageCLick(mediaClickListener);
            }
//          bind every item's preview followers
            List<ImageView> followerImages = wallview.getWallFollowUserImage();
            // Follower avatars use the same bound: as many as there are preview followers, up to
            // the number of image slots.
            for (int i = 0; i < followerImages.size() && i < w.preview_followers.size(); i++) {

                Picasso.with(context).load(UserUris.getProfileUrl(w.preview_followers.get(i).getID())).fit().centerCrop()
                        .placeholder(R.drawable.all_user_avatar_placeholder_256dp)
                        .transform(new CircleTransformation())
                        .tag(this).into(followerImages.get(i));
                // The index is copied into a final local so each listener opens the follower at
                // its own slot when tapped.
                final int finalI = i;
                wallview.setFollowUserClick(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    String followId = w.preview_followers.get(finalI).getID();
                                                    startActivity(new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(followId)));
                                                    Analytics.trackClick(title, "user", previewItemTag);
                                                }
                                            }

                        , i);
            }
        }
    }
}
