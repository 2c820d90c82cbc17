/*
 * Shows one wall's posts as a list with a wall info header, an optional Popular section and a
 * Recent section, loaded page by page through the base post list. onCreate takes the wall id from
 * the fragment's URI. onViewCreated resets the cursor and section fields, adds the info header and
 * starts WallLoadTask. The click listeners in this package hold this fragment and read or change
 * its package-private fields, such as wall, moreDialog, wallHeader and listener. The host activity
 * must implement WallInteriorListener.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.composited.wall.WallView;
import com.tornerio.app.exlib.widget.DialogColumnView;
import com.tornerio.app.exlib.widget.FlowLayout;
import com.tornerio.app.exlib.widget.NestedListView;
import com.tornerio.app.exlib.widget.SectionTitleView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.feed.WallAdapter;
import com.tornerio.app.phone.ui.pagelist.BasePostListFragment;
import com.tornerio.app.phone.ui.widget.wall.WallInfoHeader;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WallFragment extends BasePostListFragment {
    static final String TAG = LogUtils.getTagName(WallFragment.class);
    /**
     * Shared no-op listener used before attach and after detach, so the click handlers' listener
     * calls never hit null.
     */
    private static WallInteriorListener DEFAULT_LISTENER = new DefaultWallInteriorListener();

    View.OnClickListener hashtagClickListener = new HashtagClickListener(this);
    View.OnClickListener inviteClickListener = new InviteClickListener(this);
    View.OnClickListener shareClickListener = new ShareClickListener(this);
    View.OnClickListener copyLinkClickListener = new CopyLinkClickListener(this);
    View.OnClickListener promoteClickListener = new PromoteClickListener(this);
    View.OnClickListener unfollowClickListener = new UnfollowClickListener(this);
    View.OnClickListener followClickListener = new FollowClickListener(this);
    String wallId;
    /**
     * Must be loaded before the follow, share, copy link or hashtag listeners run, since they
     * dereference it.
     */
    Wall wall;
    WallInteriorListener listener = DEFAULT_LISTENER;
    WallView popularHeader;
    ArrayList<Post> popularPosts;
    WallAdapter popularAdapter;
    SectionTitleView sectionTitle;
    FlowLayout headerHolder;
    SectionTitleView recentSectionTitle;
    SectionTitleView popularSectionTitle;
    boolean showEditTutorial = false;
    WallInfoHeader wallHeader;
    /**
     * The invite, share, copy link and promote listeners close this dialog before they act, so it
     * must be set before any of them runs.
     */
    AlertDialog moreDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WallInteriorListener) {
            listener = (WallInteriorListener) activity;
        } else {
            // Fails at attach time when the activity does not implement WallInteriorListener.
            throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = DEFAULT_LISTENER;
    }

    @Override
    protected boolean canShowStatus() {
        return false;
    }

    @Override
    protected boolean canShowRelated() {
        return false;
    }

    @Override
    protected Bundle requestPage(String nextCursor) {
        // Fetches the page of this wall's posts that starts at the given cursor. The last argument
        // is passed as is.
        return new ApiClient(context).fetchWallPosts(wallId, nextCursor, 1);
    }

    @Override
    protected void consumePage(Bundle page) {
        // The Popular section is built only when the page carries a non-empty popular posts list.
        // Its title, adapter and header view are each created once and then reused, so later pages
        // refresh the same adapter and add no extra headers.
        if ((page.containsKey("popular posts")) && (page.get("popular posts") != null) && (((ArrayList) page.get("popular posts")).size() > 0)) {
            // add optional "Popular" section title
            if (popularSectionTitle == null) {
                popularSectionTitle = new SectionTitleView(getContext());
                popularSectionTitle.setTitleText(R.string.wall_fragment_section_popular);
                listView.addHeaderView(popularSectionTitle);
            }

            popularPosts = (ArrayList) page.get("popular posts");

            if (popularAdapter == null) {
                popularAdapter = new WallAdapter(getContext());
                popularAdapter.setShowViewAll(false);
            }

            popularAdapter.setData(null, popularPosts, null);

            if (popularHeader == null) {
                popularHeader = new WallView(getContext());
                popularHeader.clearContent();
                popularHeader.setFeedsAdapter(popularAdapter);
                listView.addHeaderView(popularHeader);
            }

            popularAdapter.notifyDataSetChanged();
        }

        // Added once. If the first page has a Popular list, this title lands below that section;
        // if no page has one, it follows the info header directly.
        if (recentSectionTitle == null) {
            recentSectionTitle = new SectionTitleView(context);
            recentSectionTitle.setTitleText(R.string.wall_fragment_section_recent);
            listView.addHeaderView(recentSectionTitle);
        }

        if (page.containsKey("posts")) {
            List<Post> data = page.getParcelableArrayList("posts");
            // nextCursor still holds the cursor this page was requested with, so "0" marks the
            // first page. Example: a first page of 10 posts passes post 0 to addFooterItem once
            // and then adds all 10 posts.
            if (data.size() > 0 && nextCursor.equalsIgnoreCase("0")) {
                addFooterItem(data.get(0));
            }
            for (Post p : data) {
                addPost(p);
            }
        }

        if (page.containsKey("next")) {
            nextCursor = page.getString("next");
        }

        // A null next cursor means there are no more pages, so the loading row is swapped for the
        // end footer.
        if (nextCursor == null) {
            listView.removeFooterView(loadingView);
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uri != null) {
            wallId = WallUris.getWallId(uri);
            if (TextUtils.isEmpty(wallId)) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new NestedListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout.addView(listView);

        // The header is created here and added to the list in onViewCreated, after its click
        // listeners are set.
        wallHeader = new WallInfoHeader(context);

        loadingView = inflater.inflate(R.layout.item_loading, null);
        footerView = inflater.inflate(R.layout.item_footer, null);

        return refreshLayout;
    }

    @Override
    public void onStart() {
        screenName = "wall";
        analyticsParams.put("id", wallId);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The edit tutorial shows only when both showEditTutorial and the preference are set.
        // Otherwise it is hidden with INVISIBLE, so the header keeps its space.
        if (showEditTutorial && AppPreferences.isWallEditTutorial(getContext())) {
            wallHeader.setEditWallTutorialVisibility(View.VISIBLE);
        } else {
            wallHeader.setEditWallTutorialVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
        // These resets run on every new view, so a recreated view starts again from the first page
        // and rebuilds each section header instead of keeping views tied to the old list.
        nextCursor = "0";
        popularSectionTitle = null;
        popularHeader = null;
        recentSectionTitle = null;
        sectionTitle = null;
        headerHolder = null;
        attachScrollListener(listView);

        wallHeader.setPhotosCategoricalClickListener(new MediaClickListener(this));
        wallHeader.setFollowersCategoricalClickListener(new FollowersClickListener(this));
        wallHeader.setMoreClickListener(new AboutClickListener(this));
        // The header's own height is wrapped in AbsListView params because list headers need that
        // type. getLayoutParams must already return non-null here.
        wallHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, wallHeader.getLayoutParams().height));
        listView.addHeaderView(wallHeader);

        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        new WallLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    protected void onLoadRequested() {
    }

    public Wall onCancelled() {
        return wall;
    }

    final DialogColumnView createMenuItem(String title, String subTitle, View.OnClickListener listener) {
        DialogColumnView menuItem = new DialogColumnView(context);
        menuItem.setTitle(title);
        menuItem.setSubTitle(subTitle);
        menuItem.setOnClickListener(listener);
        return menuItem;
    }

    public void updateWriteAccess() {
        // Write access follows the follow state only on follower-only walls hosted in
        // WallHostFragment; the instanceof check runs first, so wall is not read for other
        // parents. Example: unfollowing such a wall sets is_writable to false and passes false to
        // setWritable.
        if (getParentFragment() instanceof WallHostFragment && wall.wall_privacy.value.equals("followers")) {
            wall.is_writable = wall.is_following;
            ((WallHostFragment) getParentFragment()).setWritable(wall.is_writable);
        }
    }

    @Override
    protected void setHeaderAlpha(double alpha) {
        // Header fading is handed to the host fragment; with any other parent, or none, the call
        // does nothing.
        if (getParentFragment() != null && getParentFragment() instanceof WallHostFragment) {
            ((WallHostFragment) getParentFragment()).setHeaderAlpha(alpha);
        }
    }
}
