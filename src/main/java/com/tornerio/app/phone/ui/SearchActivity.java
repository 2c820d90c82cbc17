/*
 * Shows a search action bar over a SearchTabsFragment and passes every query change or submission
 * straight to the fragment. The back arrow finishes the activity.
 */
package com.tornerio.app.phone.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import com.tornerio.app.baselib.appcomponent.actionbar.SearchActionbar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.discover.SearchTabsFragment;

public class SearchActivity extends BaseActionbarActivity {

    private SearchActionbar searchActionbar;
    SearchTabsFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        setupViews();
    }

    private void setupViews() {
        // The fragment is restored or created before the listener is attached, so queryListener never sees a
        // null searchFragment from this setup.
        searchFragment = (SearchTabsFragment) getSupportFragmentManager().findFragmentByTag("search");
        // Looks up the tag "search" first so a recreated activity reuses the restored fragment
        // instead of adding a second one.
        if (searchFragment == null) {
            searchFragment = new SearchTabsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.id_container, searchFragment, "search")
                    .commit();
        }

        searchActionbar = (SearchActionbar) findViewById(R.id.id_search_actionbar);
        searchActionbar.hideRefreshButton();

        searchActionbar.setSearchUpdateListener(queryListener);
        searchActionbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes directly rather than going through onBackPressed.
                SearchActivity.this.finish();
            }
        });

        searchActionbar.enableFocusInTouchMode();
    }

    /**
     * This field initialiser runs before onCreate, so the listener already exists when setupViews
     * attaches it.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            searchFragment.setQuery(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {

            // Each keystroke queries the fragment again: typing cat sends c, ca and cat. Returning
            // true marks the event as handled.
            searchFragment.setQuery(newText);
            return true;
        }
    };
}
