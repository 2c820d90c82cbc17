/*
 * Abstract paged post feed. onCreateView builds a SwipeRefreshLayout holding a NestedListView, and
 * pages load through LoadPageTask on the AsyncTask thread pool while subclasses supply requestPage
 * and consumePage. Pull-to-refresh, loadPosts and reaching the list end share one loadTask field;
 * they create a new task only when none exists or the last one finished, and a fresh load resets
 * nextCursor to "0". addPostItems flattens each post into the parallel itemTypes and items lists,
 * one byte layout code and one object per row, while posts keeps the Post objects. onAction turns
 * row actions into analytics clicks and activity launches.
 */
package com.tornerio.app.phone.ui.pagelist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.tornerio.app.core.models.Comment;
import com.tornerio.app.core.models.Post;
import com.tornerio.app.core.provider.PostUris;
import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.widget.NestedListView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.GeotagActivity;
import com.tornerio.app.phone.ui.TagActivity;
import com.tornerio.app.phone.ui.feed.ActionListener;
import com.tornerio.app.phone.ui.feed.PostFeedAdapter;
import com.tornerio.app.phone.ui.medias.MediaActivity;
import com.tornerio.app.phone.ui.user.UserListActivity;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

abstract public class BasePostListFragment extends BaseListFragment implements ActionListener {
    private static final String tag = LogUtils.getTagName(BasePostListFragment.class);

    /**
     * Passed as the label of every analytics click sent from onAction.
     */
    protected static String postSetLabel = "post_set_item";

    public NestedListView listView;

    protected SwipeRefreshLayout refreshLayout;

    protected PostFeedAdapter adapter;

    /**
     * "0" requests the first page; end-of-list loads start only while this is non-null.
     */
    public String nextCursor;

    protected View loadingView;
    protected View footerView;

    /**
     * One task serves every load path; an AsyncTask can run only once, so a finished one is
     * replaced before the next load.
     */
    public LoadPageTask loadTask;

    /**
     * Set to true only in onListScrolled, when an end-of-list load actually starts.
     */
    protected boolean loadingMore = false;

    /**
     * Overridden from the "enable_banner" argument in onCreateView, but only when that key is
     * present.
     */
    protected boolean enableBanner = true;

    protected List<Post> posts = new ArrayList<Post>();
    /**
     * addItem and insertItem change itemTypes and items together, so index i in both lists
     * describes the same row.
     */
    protected ArrayList<Byte> itemTypes = new ArrayList<Byte>();
    protected ArrayList<Object> items = new ArrayList<Object>();

    /**
     * Unlike the listener from attachScrollListener, this one runs the paging check first and
     * leaves the header alpha unchanged once the first row has scrolled away.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);

            View c = view.getChildAt(0);
            if (firstVisibleItem == 0) {
                double height = (c == null) ? 0 : c.getTop() - view.getPaddingTop();
                setHeaderAlpha(Math.abs(height) / AppHelper.getDisplayWidth(getContext()));
            }
        }

    };

    /**
     * 是否显示详情状态
     */
    protected boolean canShowStatus() {
        // Gates the status rows appended in addPostItems.
        return true;
    }


    /**
     * 是否显示相关媒体
     */
    protected boolean canShowRelated() {
        // Gates the related-media row appended in addPostItems.
        return true;
    }

    protected boolean canRefresh() {
        // Read once in onViewCreated; returning false leaves the pull gesture without a refresh
        // listener.
        return true;
    }

    /**
     * Called after every load request, even when a task was already running and no new load
     * started.
     */
    protected void onLoadRequested() {
    }

    /**
     * Only shows a "back" toast.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(getContext(), "back", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onAction(String action, String id, String content, boolean isMe) {
        // Requests with an empty action or id are ignored. Actions match case-insensitively, and
        // an action that matches none of them does nothing.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(id)) {
            if (action.equalsIgnoreCase("like")) {
                Analytics.trackClick(screenName, "like_post", postSetLabel);
                // A like only records the click and redraws the rows, so adapter must be non-null
                // here.
                adapter.notifyDataSetChanged();
            } else if (action.equalsIgnoreCase("post")) {
                Analytics.trackClick(screenName, "post", postSetLabel);
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        PostUris.buildPostUri(id));
                // Request code 0 is the one onActivityResult checks to report a deleted post.
                startActivityForResult(intent, 0);
            } else if (action.equalsIgnoreCase("user")) {
                Analytics.trackClick(screenName, "user", postSetLabel);
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        UserUris.buildUserUri(id));
                startActivity(intent);
            } else if (action.equalsIgnoreCase("media")) {
                Analytics.trackClick(screenName, "media", postSetLabel);
                // content must hold a decimal integer, or parseInt throws NumberFormatException
                // before anything launches; the number is forwarded as EXTRA_DATA.
                int i = Integer.parseInt(content);
                Intent mediaIntent = new Intent(getContext(), MediaActivity.class);
                mediaIntent.putExtra("show Content", true);
                mediaIntent.putExtra("POST_IS_ME", isMe);
                mediaIntent.putExtra("EXTRA_ID", id);
                mediaIntent.putExtra("EXTRA_TYPE", "post");
                mediaIntent.putExtra("EXTRA_DATA", i);
                startActivity(mediaIntent);
            } else if (action.equalsIgnoreCase("tip")) {
                // A tip row restarts loading from the first page.
                loadPosts();
            } else if (action.equalsIgnoreCase("geotag")) {
                Analytics.trackClick(screenName, "geotag", postSetLabel);
                Intent intent = new Intent(getActivity(), GeotagActivity.class);
                intent.putExtra("EXTRA_ID", id);
                startActivity(intent);
            } else if (action.equalsIgnoreCase("hashtag")) {
                Analytics.trackClick(screenName, "hashtag", postSetLabel);
                Intent i = new Intent(getContext(), TagActivity.class);
                i.putExtra("tag", id);
                startActivity(i);
            } else if (action.equalsIgnoreCase("likedUser")) {
                Analytics.trackClick(screenName, "post_likes", postSetLabel);
                Intent intent = new Intent(getContext(), UserListActivity.class);
                intent.putExtra("EXTRA_TITLE_ID", R.string.label_post_interact_like);
                intent.putExtra("EXTRA_ID", id);
                intent.putExtra("EXTRA_TYPE", "post_likes");
                // Besides the id and type extras, the user list gets the post-likes URI as its
                // data.
                intent.setData(PostUris.buildPostLikesUri(id));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK reacts, showing the post-deleted message; every other
        // code or result is ignored.
        switch (requestCode) {
            default:
                break;
            case 0:
                switch (resultCode) {
                    default:
                        break;
                    case Activity.RESULT_OK:
                        new AlertDialog.Builder(getActivity()).setMessage(
                                R.string.message_info_PostDeleted).setPositiveButton(
                                R.string.label_global_ok, null).show();
                }
        }
    }


    public void refreshPosts() {
        // Skipped while the spinner is already showing; otherwise shows it and loads the first
        // page. refreshLayout exists only after onCreateView has run.
        if (refreshLayout.isRefreshing() == false) {
            refreshLayout.setRefreshing(true);
            loadPosts();
        }

    }

    public void loadPosts() {
        nextCursor = "0";
        // A PENDING task runs now, a FINISHED one is replaced and then run, and a RUNNING one is
        // left alone, so overlapping requests on these paths do not start a second load.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadPageTask(this);
        }
        if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        onLoadRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // enableBanner keeps its default of true unless the argument is present.
        if (getArguments() != null) {
            if (getArguments().containsKey("enable_banner")) {
                enableBanner = getArguments().getBoolean("enable_banner", true);
            }
        }

        // Inflated without a parent; onViewCreated adds loadingView as the list footer.
        loadingView = inflater.inflate(R.layout.item_loading, null);
        footerView = inflater.inflate(R.layout.item_footer, null);


        // The whole view is built in code: the list fills the refresh layout, which becomes the
        // fragment's root.
        refreshLayout = new SwipeRefreshLayout(activity);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new NestedListView(getContext());
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));

        refreshLayout.addView(listView);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setBackgroundColor(Color.WHITE);
        // The footer is added before setAdapter, which older platform versions require.
        listView.addFooterView(loadingView);

        // Replaces any listener set earlier, and a later attachScrollListener call would in turn
        // replace this one.
        listView.setOnScrollListener(scrollListener);

        nextCursor = "0";

        // The adapter is attached only if a subclass created it before the view; otherwise the
        // list has no adapter until one is set.
        if (adapter != null)
            listView.setAdapter(adapter);
        if (canRefresh()) {
            // Uses the same start logic as loadPosts: reset the cursor to "0", reuse or replace
            // the task, run it unless it is running, then call onLoadRequested.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    nextCursor = "0";
                    if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                        loadTask = new LoadPageTask(BasePostListFragment.this);
                    }
                    if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    onLoadRequested();
                }
            });
        }
    }

    @Override
    protected void onListScrolled(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the total, footer included. For example, first
        // 8, visible 5 and total 13 gives 13 >= 13, so the next page loads. An empty list (0 + 0
        // >= 0) also qualifies.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && nextCursor != null) {
            if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadTask = new LoadPageTask(BasePostListFragment.this);
            }
            if (loadTask.getStatus() != AsyncTask.Status.RUNNING) {
                // The flag is set only when a task actually starts.
                loadingMore = true;
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Keeps posts and the row lists in step: the post is stored first, then its rows.
     */
    protected void addPost(Post post) {
        posts.add(post);
        addPostItems(post);
    }

    protected void addFooterItem(Post post) {
        // Appends a single type-18 row for the post without adding the post to posts.
        addItem((byte) 18, post);
    }

    /**
     * 在 items 的顶部添加头部
     */
    protected void addPostHeader(Post post) {
        // Runs only on a non-empty list whose first row is not already type 12, so repeated calls
        // add the header once. The four rows go to positions 0-3, and posts also gets the post
        // once, at position 0.
        if (itemTypes.size() > 0&&itemTypes.get(0).byteValue() != 12) {
            insertPostItem(0, (byte) 12, post);
            insertItem(1, (byte) 36, post);
            insertItem(2, (byte) 37, post);
            insertItem(3, (byte) 38, post);

        }

    }

    /**
     * insert item
     */
    private void insertPostItem(int pos, byte type, Post obj) {
        // pos is used as an index into both posts and the row lists; addPostHeader calls this with
        // 0, where the two agree.
        posts.add(pos, obj);
        insertItem(pos, type, obj);
    }

    private void addItem(byte type, Object obj) {
        itemTypes.add(type);
        items.add(obj);
    }

    private void insertItem(int pos, byte type, Object obj) {
        itemTypes.add(pos, type);
        items.add(pos, obj);

    }

    /**
     * Returns the row count when both lists have equal length, else -1. Used as an insert
     * position, -1 would make ArrayList.add throw IndexOutOfBoundsException.
     */
    private int getSyncedItemCount() {
        if (itemTypes.size() == items.size()) {
            return items.size();
        } else {
            return -1;
        }
    }

    /**
     * Clears all three lists together so they stay in step for a rebuilt feed.
     */
    protected void clearItems() {
        posts.clear();
        itemTypes.clear();
        items.clear();
    }

    private void addPostItems(Post post) {
        if (post == null) return;

        // 按帖子类型添加对应布局类型的条目
        switch (post.type) {
            case "post":
                if (post.medias == null || post.medias.size() == 0) {
                    addItem((byte) 27, post);
                    addItem((byte) 22, post);
                    addItem((byte) 17, post);
                } else {
                    addItem((byte) 1, post);
                    addItem((byte) 23, post);
                    addItem((byte) 22, post);
                    addItem((byte) 20, post);
                }
                break;
            case "product":
                if (post.medias == null || post.medias.size() == 0) {
                    addItem((byte) 27, post);
                    addItem((byte) 22, post);
                    addItem((byte) 40, post);
                    addItem((byte) 39, post);
                    addItem((byte) 41, post);
                } else {
                    addItem((byte) 1, post);
                    addItem((byte) 23, post);
                    addItem((byte) 22, post);
                    addItem((byte) 40, post);
                    addItem((byte) 39, post);
                    addItem((byte) 41, post);
                }
                break;
            case "link":
                if (post.medias == null || post.medias.size() == 0) {
                    addItem((byte) 23, post);
                    addItem((byte) 23, post);
                    addItem((byte) 22, post);
                    addItem((byte) 20, post);
                    addItem((byte) 35, post);
                } else {
                    addItem((byte) 34, post);
                    addItem((byte) 23, post);
                    addItem((byte) 22, post);
                    addItem((byte) 20, post);
                }
                break;
            case "tip":
                // Tip posts get only these two rows; the return skips every shared row below.
                addItem((byte) 13, post);
                addItem((byte) 18, post);
                return;
            case "monument":
                // Monument posts get one leading row and are later left out of the note and
                // caption rows.
                addItem((byte) 11, post);
                break;
            // Unknown types get no leading rows but still get every shared row below.
            default:
                break;
        }

        // Note or caption text adds two rows for any type except monument.
        if (!post.type.equals("monument") && (!TextUtils.isEmpty(post.note) || !TextUtils.isEmpty(post.caption))) {
            addItem((byte) 29, post);
            addItem((byte) 21, post);
        }

        if (post.hashtags != null && post.hashtags.size() > 0) {
            // Row 28 is added only when a note exists, ahead of the hashtag row.
            if (!TextUtils.isEmpty(post.note)) {
                addItem((byte) 28, post);
            }
            addItem((byte) 6, post);
        }

        // These three rows are added for every post that is not a tip.
        addItem((byte) 26, post);

        addItem((byte) 30, post);

        addItem((byte) 3, post);

        // Two type-25 rows bracket the comment block. Row 5 appears only when more comments exist
        // than were loaded, for example a count of 7 with 3 loaded. post.comments.data must be
        // non-null whenever comments is.
        if (post.comments_count > 0) {
            if (post.comments != null && post.comments_count > post.comments.data.size()) {
                addItem((byte) 5, post);
            }
            addItem((byte) 25, post);

            if (post.comments != null) {
                // The offset is taken once, so each comment is inserted ahead of the previous one
                // and they end up in reverse order: data [a, b, c] at offset 10 leaves c, b, a at
                // positions 10 to 12.
                int offset = getSyncedItemCount();
                for (Comment comment : post.comments.data) {
                    insertItem(offset,(byte) 4, comment);
                }
            }
            addItem((byte) 25, post);
        }

        addItem((byte) 7, post);

        addItem((byte) 32, post);

        // Status rows need canShowStatus, a post, link or product type, and a non-empty status
        // message.
        if (canShowStatus() && (
                post.type.equalsIgnoreCase("post") ||
                        post.type.equalsIgnoreCase("link") ||
                        post.type.equalsIgnoreCase("product")) &&
                post.status != null &&
                !TextUtils.isEmpty(post.status.message)) {
            addItem((byte) 33, post);

            addItem((byte) 0, post);
        }

        if (canShowRelated() && post.related_medias != null && post.related_medias.size() > 0) {
            addItem((byte) 8, post);
        }

        // Every post that is not a tip ends with a type-18 row, the same code addFooterItem uses.
        addItem((byte) 18, post);

    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Page hooks for subclasses: requestPage returns a Bundle for the given key, and consumePage
     * takes such a Bundle.
     */
    protected abstract Bundle requestPage(String key);

    protected abstract void consumePage(Bundle pageBundle);
}
