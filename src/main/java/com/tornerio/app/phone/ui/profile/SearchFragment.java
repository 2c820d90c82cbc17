/*
 * Search bar screen over a discover list. The child fragments share id_container: a
 * DiscoverFragment tagged "recommend" is added once, and a SearchTabsFragment tagged "search" is
 * created on first use. That search fragment is then detached and reattached as search is hidden
 * and shown. The search bar's listeners send typed text to the search tabs, hide the search
 * through the back button, and refresh the discover list. onResume shows the search again when a
 * query remains, and onPause hides it.
 */
package com.tornerio.app.phone.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import com.tornerio.app.baselib.appcomponent.actionbar.SearchActionbar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.discover.DiscoverFragment;
import com.tornerio.app.phone.ui.discover.SearchTabsFragment;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

public class SearchFragment extends BaseListFragment {
    static final String TAG = LogUtils.getTagName(SearchFragment.class);
    SearchTabsFragment searchTabsFragment;

    SearchActionbar actionBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_searchbar, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionBar = (SearchActionbar) view.findViewById(R.id.id_actionbar);

        actionBar.hideBackButton();
        actionBar.setBackClickListener(backClickListener);
        actionBar.setSearchUpdateListener(queryListener);
        actionBar.setRefreshClickListener(refreshClickListener);

        FragmentManager fm = getChildFragmentManager();
        // Child fragments survive recreation in the FragmentManager, so the tag check stops a
        // second DiscoverFragment from being added.
        if (fm.findFragmentByTag("recommend") == null)
            fm.beginTransaction().add(R.id.id_container, new DiscoverFragment(), "recommend").commit();
        // Picks up a search fragment restored with the state, or null when search has not been
        // shown yet.
        searchTabsFragment = (SearchTabsFragment) fm.findFragmentByTag("search");

    }

    @Override
    public void onStart() {
        screenName = "Discover";

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A query still in the bar brings the search results back when the screen resumes.
        if (actionBar.getQuery().length() > 0)
            showSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause also dismisses the soft keyboard.
        hideSearch();
    }

    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fm = getChildFragmentManager();
            // The discover list is refreshed only when a fragment is found in the container.
            DiscoverFragment discoverFragment = (DiscoverFragment) fm.findFragmentById(R.id.id_container);
            if (discoverFragment != null) {
                discoverFragment.refresh();
            }
        }
    };

    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String searchText) {
            Log.i(TAG, "onQueryTextSubmit :" + searchText);

            // A submitted query is passed on whatever its length; true is returned only when a
            // search fragment handled it.
            showSearch();
            if (searchTabsFragment != null) {
                searchTabsFragment.setQuery(searchText);
                return true;
            }
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Log.i(TAG, "onQueryTextChange :" + newText);
            // Empty text does nothing and returns false, and the search view is not hidden. For
            // example, "ca" opens the results view without searching, while "cat" runs a search.
            if (newText.length() > 0) {
                showSearch();
                if (searchTabsFragment != null) {
                    // search is done only if there are at least 3 characters
                    if (newText.length() >= 3) {
                        searchTabsFragment.setQuery(newText);
                    }
                    return true;
                }
            }
            return false;
        }

    };

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The back button returns to the discover list.
            hideSearch();
        }
    };

    public void showSearch() {
        actionBar.showBackButton();
        actionBar.hideRefreshButton();

        // The first call adds the fragment under the "search" tag so that onViewCreated can find
        // it after recreation. Later calls reattach the copy that hideSearch detached.
        if (searchTabsFragment == null) {
            searchTabsFragment = new SearchTabsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.id_container, searchTabsFragment, "search").commit();
        } else
            getChildFragmentManager().beginTransaction().attach(searchTabsFragment).commit();
    }

    void hideSearch() {
        actionBar.showRefreshButton();
        actionBar.hideBackButton();

        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed using the search field's window token before focus is requested
        // back on the field.
        imm.hideSoftInputFromWindow(actionBar.getSearchFocusToken(), 0);
        actionBar.requestSearchFocus();

        // Detaching only an added fragment keeps hideSearch harmless when search was never shown.
        if (searchTabsFragment != null && searchTabsFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().detach(searchTabsFragment).commit();
        }
    }
}
