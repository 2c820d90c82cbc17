/*
 * Loads one page for PagedListFragment: requestPage runs off the main thread, and onPostExecute
 * applies the resulting Bundle to the fragment's list and footer. It reads the keys "result",
 * "error_code" and "next" itself and leaves the payload to consumePage. nextCursor drives the
 * flow: "0" means the first page, so the list is cleared and progress may show. A non-empty value
 * means more pages follow. A null or empty value ends paging.
 */
package com.tornerio.app.phone.ui.list;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.UserAccountActivity;

import java.util.ArrayList;

public class PageLoadTask extends AsyncTask<Void, Void, Bundle> {

    final PagedListFragment fragment;

    public PageLoadTask(PagedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Bundle doInBackground(Void... params) {

        return this.fragment.requestPage();
    }

    @Override
    protected void onPreExecute() {

        // The full progress view is shown only for the first page, and not while the
        // pull-to-refresh spinner is already showing.
        if (this.fragment.nextCursor.equalsIgnoreCase("0") && !this.fragment.refreshLayout.isRefreshing())
            this.fragment.showProgress();
    }

    @Override
    protected void onPostExecute(Bundle response) {

        // Progress is hidden even for a null response, but a null response leaves the list, cursor
        // and adapter untouched.
        this.fragment.hideProgress();

        if (response != null) {

            if (!response.getBoolean("result", false)) {

                if (response.containsKey("error_code")) {

                    int errorCode = response.getInt("error_code");

                    // Error code -10 shows the network-error dialog. It also clears the cursor,
                    // which stops scroll-triggered loads unless a "next" value below sets it
                    // again.
                    if (errorCode == -10) {

                        fragment.nextCursor = null;

                        if (fragment.getActivity() != null) {

                            AlertDialog.Builder errorDialog = new AlertDialog.Builder(fragment.getActivity());

                            errorDialog.setTitle(R.string.dialog_header_error).setMessage(R.string.message_error_NetworkError)

                                    .setPositiveButton(R.string.label_global_ok, null).setCancelable(false).show();
                        }

                    }

                }

            }

            // The list is created lazily on the first response, before consumePage adds to it.
            if (fragment.items == null)

                fragment.items = new ArrayList<Object>();

            // The old items are cleared only now, just before the first page is consumed, so they
            // stay visible while the request is running.
            if (this.fragment.nextCursor != null && this.fragment.nextCursor.equalsIgnoreCase("0"))

                fragment.items.clear();

            if (fragment.isRefreshEnabled() && fragment.refreshLayout != null)

                fragment.refreshLayout.setRefreshing(false);

            fragment.consumePage(response);

            if (response.containsKey("next")) {

                this.fragment.nextCursor = response.getString("next");

                // An empty "next" means the last page: the loading footer is swapped for the end
                // footer, and the count check keeps it from being added twice.
                if (TextUtils.isEmpty(this.fragment.nextCursor)) {

                    this.fragment.listView.removeFooterView(this.fragment.loadingView);

                    if (this.fragment.listView.getFooterViewsCount() == 0)

                        this.fragment.listView.addFooterView(this.fragment.footerView);
                }

            }
            else {

                // Without a "next" key, paging stops.
                fragment.nextCursor = null;

                if (response.containsKey("error_code")) {

                    int errorCode = response.getInt("error_code");

                    // A 401 error code sends the user to UserAccountActivity and finishes the host
                    // activity.
                    if (errorCode == 401 && fragment.getActivity() != null) {

                        this.fragment.startActivity(new Intent(this.fragment.getContext(), UserAccountActivity.class));

                        this.fragment.getActivity().finish();
                    }
                }
            }

            // The adapter is created on the first response, and only when useAdapter is true.
            if (fragment.adapter == null && fragment.useAdapter) {

                fragment.adapter = new ItemAdapter(fragment);

                this.fragment.listView.setAdapter(fragment.adapter);
            }

            if (fragment.useAdapter)

                fragment.adapter.notifyDataSetChanged();
        }

    }

}
