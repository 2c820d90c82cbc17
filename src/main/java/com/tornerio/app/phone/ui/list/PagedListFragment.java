/*
 * Base for cursor-paged lists. It builds a SwipeRefreshLayout around a NestedListView that ends in
 * a loading footer or an end footer. Pages load through PageLoadTask, which calls the subclass's
 * requestPage off the main thread and consumePage on it. Paging state is nextCursor: "0" asks for
 * the first page, any other non-empty value asks for the next one, and null or empty means there
 * is nothing more. Loads start when scrolling reaches the end, on pull-to-refresh, and from
 * refresh() or reload(). Subclasses supply item views, binding and stable keys.
 */
package com.tornerio.app.phone.ui.list;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tornerio.app.exlib.widget.NestedListView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

import java.util.List;

public abstract class PagedListFragment<MODEL, VIEW extends View> extends BaseListFragment {

    private static final String LOG_TAG = LogUtils.getTagName(PagedListFragment.class);

    /**
     * Starts at "0" so that the first load requests the first page.
     */
    protected String nextCursor = "0";

    /**
     * The last first-visible position passed to onScrolledTo; -1 until the first report.
     */
    protected Integer firstVisibleItem = -1;

    protected SwipeRefreshLayout refreshLayout;

    protected NestedListView listView;

    protected View headerView;

    protected View leadingHeader;

    protected View loadingView;

    protected View footerView;

    /**
     * Stays null until the first PageLoadTask response creates it.
     */
    public List<MODEL> items;

    ItemAdapter adapter;

    protected PageLoadTask loadTask;

    /**
     * When false, PageLoadTask neither creates nor notifies an adapter, and the subclass shows
     * items itself.
     */
    protected boolean useAdapter = true;

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean hasEmptyView() {
        return false;
    }

    protected View createEmptyView() {
        return null;
    }

    protected abstract VIEW createItemView();

    protected abstract void bindItem(MODEL item, VIEW view);

    protected abstract long getItemKey(MODEL item);

    protected void onRefreshStarted() {
    }

    protected void onBeforeRefresh() {
    }

    public NestedListView getListView() {
        return this.listView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void refresh() {
        // Does nothing while a refresh is already showing; it needs refreshLayout, which only
        // exists after onCreateView.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
            reload();
            onRefreshStarted();
        }
    }

    /**
     * Restarts from the first page, but the list itself is cleared only when the new response
     * arrives.
     */
    public void reload() {
        nextCursor = "0";

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so its page is never
        // applied.
        if (loadTask != null) loadTask.cancel(true);

        loadTask = new PageLoadTask(this);

        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {

            // The key must match onSaveInstanceState. Items are not saved, so the cursor is kept
            // only while they still exist; otherwise paging starts from the first page.
            nextCursor = items != null ? savedInstanceState.getString("next_string", "0") : "0";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The key must match the one read in onCreate.
        outState.putString("next_string", nextCursor);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context is inherited from BaseListFragment.
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.pinkish_grey));

        loadingView = inflater.inflate(R.layout.item_loading, null);

        footerView = inflater.inflate(R.layout.item_footer, null);

        listView = new NestedListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(getResources().getColor(R.color.base_app_background));

        // leadingHeader has to be set before onCreateView runs, whereas headerView is added later,
        // in onViewCreated.
        if (leadingHeader != null) {

            listView.addHeaderView(leadingHeader);
        }

        // A null or empty cursor means there are no more pages to load
        if (TextUtils.isEmpty(nextCursor)) {
            listView.addFooterView(footerView);
        }
        else {

            listView.addFooterView(loadingView);
        }

        listView.setOnScrollListener(scrollListener);
        listView.setSelectionAfterHeaderView();

        refreshLayout.addView(listView);

        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The adapter field outlives a recreated view, so it is attached again to the new
        // ListView.
        if (adapter != null && useAdapter) {

            listView.setAdapter(adapter);
        }

        if (this.isRefreshEnabled()) {

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {

                    onBeforeRefresh();

                    // The same steps as reload(), preceded by onBeforeRefresh and without
                    // onRefreshStarted; the layout shows its own spinner here.
                    nextCursor = "0";

                    if (loadTask != null) loadTask.cancel(true);

                    loadTask = new PageLoadTask(PagedListFragment.this);

                    loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
        }

        if (headerView != null) {

            listView.addHeaderView(headerView);
        }
    }

    protected abstract Bundle requestPage();

    protected abstract void consumePage(Bundle response);

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {

            // onScrolledTo fires only when the first visible position changes and at least one row
            // is visible.
            if (firstVisibleItem != first && visibleCount > 0) {

                firstVisibleItem = first;

                onScrolledTo(firstVisibleItem);
            }

            // Load the next page once the end of the list is reached
            if (first + visibleCount >= totalCount && !TextUtils.isEmpty(nextCursor) && (loadTask == null || loadTask.getStatus() != AsyncTask.Status.RUNNING)) {

                // Only reached when no task is running, and a task that is still pending is
                // cancelled before it is replaced. For example, first = 10, visibleCount = 5 and
                // totalCount = 15 passes the end test (15 >= 15); totalCount also counts headers
                // and footers.
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)

                    loadTask.cancel(true);

                loadTask = new PageLoadTask(PagedListFragment.this);

                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    /**
     * A subclass that attaches BaseListFragment's header listener replaces scrollListener; that
     * listener reports here, so the next page still loads.
     */
    @Override
    protected void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    protected void refreshAdapter() {

        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    public void onScrolledTo(int position) {

    }

}
