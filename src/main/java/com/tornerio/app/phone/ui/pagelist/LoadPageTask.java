/*
 * Loads one page of posts for a BasePostListFragment off the main thread and applies it on the
 * main thread. onPreExecute may show the progress view, and doInBackground calls
 * fragment.requestPage with the current nextCursor. showResult then reads the returned Bundle to
 * update nextCursor, the footers, errors, navigation and the list adapter. All state lives in the
 * fragment, whose fields this task reads and writes directly.
 */
package com.tornerio.app.phone.ui.pagelist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.UserAccountActivity;
import com.tornerio.app.phone.ui.feed.PostFeedAdapter;

public class LoadPageTask extends AsyncTask<Void, Void, Bundle> {
    final BasePostListFragment fragment;

    public LoadPageTask(BasePostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress view is shown only when refreshLayout.isRefreshing() is false and no load-more is
        // under way, so only one loading indicator appears.
        if ((!fragment.refreshLayout.isRefreshing()) && (!fragment.loadingMore)) {
            fragment.showProgress();
        }
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return fetchPage(params);
    }

    /**
     * Return result Bundle with the following keys:
     * - result: indicates whether the operation succeeded
     * - error_code: set when the request failed
     * - next: token for the next page of results
     */
    protected Bundle fetchPage(Void... params) {
        return fragment.requestPage(fragment.nextCursor);
    }

    @Override
    protected void onPostExecute(Bundle result) {
        showResult(result);
    }

    protected void showResult(Bundle result) {
        if (fragment.progressShowing) {
            fragment.hideProgress();
            fragment.loadingMore = false;
        }
        if (result != null) {
            // An unsuccessful result with error_code -10 drops the cursor and shows a
            // non-cancelable network-error dialog. The dialog is skipped when the fragment has no
            // activity, and processing then continues.
            if ((!result.getBoolean("result", false)) && (result.containsKey("error_code")) && (result.getInt("error_code") == -10)) {
                fragment.nextCursor = null;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.dialog_header_error)
                            .setMessage(R.string.message_error_NetworkError)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .setCancelable(false).show();
                }
            }
            // A cursor equal to "0", compared without regard to case, empties the items, so
            // consumePage starts from an empty list.
            if ((fragment.nextCursor != null) && (fragment.nextCursor.equalsIgnoreCase("0"))) {
                fragment.clearItems();
            }
            // Both canRefresh and a non-null refreshLayout are required to stop the
            // pull-to-refresh spinner.
            if ((fragment.canRefresh()) && (fragment.refreshLayout != null)) {
                fragment.refreshLayout.setRefreshing(false);
            }
            fragment.consumePage(result);
            // A present "next" key becomes the new cursor. If its value is null, the loading
            // footer is removed and footerView is re-added once at the end; removing it first
            // means it is never added twice.
            if (result.containsKey("next")) {
                fragment.nextCursor = result.getString("next");
                if (fragment.nextCursor == null) {
                    fragment.listView.removeFooterView(fragment.loadingView);
                    fragment.listView.removeFooterView(fragment.footerView);
                    fragment.listView.addFooterView(fragment.footerView);
                }
            } else {
                // Without a "next" key, paging stops. An error_code of 401 with an attached
                // activity opens UserAccountActivity and finishes the current activity.
                fragment.nextCursor = null;
                if ((result.containsKey("error_code")) && (result.getInt("error_code") == 401)) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent(activity, UserAccountActivity.class));
                        activity.finish();
                    }
                }
            }
            // The adapter is created on the first non-null result. Every result then arms the
            // trending-topics fetch and notifies it.
            if (fragment.adapter == null) {
                fragment.adapter = new PostFeedAdapter(fragment.getActivity(), fragment.itemTypes, fragment.items, fragment);
                fragment.adapter.requestRefresh();
                fragment.listView.setAdapter(fragment.adapter);
            }
            // notifyDataSetChanged makes the list redraw with whatever consumePage left in items.
            fragment.adapter.requestRefresh();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
