/*
 * Fetches search results in the background and hands them to the fragment on the main thread,
 * where it also creates and attaches the fragment's ItemAdapter on the first result.
 */
package com.tornerio.app.phone.ui.discover;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs fragment.queryItems for one query off the main thread, then shows the rows and calls
 * onSearchReset.
 */
public class SearchTask extends AsyncTask<String, Void, List> {

    final SearchListFragment fragment;
    String query;

    public SearchTask(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List doInBackground(String... params) {
        query = params[0];
        return fragment.queryItems(query);
    }

    @Override
    protected void onPostExecute(List result) {
        // A null result becomes an empty list, so the list shows no rows instead of the previous
        // results, and lastQuery records which query produced them.
        fragment.items = result == null ? new ArrayList() : result;
        fragment.lastQuery = query;
        if (fragment.adapter == null) {
            fragment.adapter = new ItemAdapter(fragment);
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.onSearchReset();
    }
}
