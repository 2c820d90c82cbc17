/*
 * Hosts the discovery search as three tabs (walls, tags, users) in a FragmentTabHost, whose tab
 * fragments are treated as SearchListFragment. The query is held here: setQuery stores it and runs
 * it on the visible tab, and every tab change runs it on the newly shown tab. onStart cycles
 * through the tabs so each child fragment gets created before the user settles on the first.
 */
package com.tornerio.app.phone.ui.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class SearchTabsFragment extends BaseListFragment {
    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(SearchTabsFragment.class);
    FragmentTabHost tabHost;
    String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain a FragmentTabHost with id android.R.id.tabhost and a
        // content container android.R.id.tabcontent.
        ViewGroup frame = (ViewGroup) inflater.inflate(R.layout.frame_fragment_tab_host, null);

        tabHost = (FragmentTabHost) frame.findViewById(android.R.id.tabhost);
        setupTabs();

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String panelId) {
                // The tab host commits the new tab's fragment; run it now so refreshCurrentTab finds it.
                getChildFragmentManager().executePendingTransactions();
                refreshCurrentTab();
            }
        });

        return frame;
    }

    @Override
    public void onStart() {
        screenName = "search";
        super.onStart();

        // Visit every tab, ending on the first
        tabHost.setCurrentTab(2);
        // Each switch fires onTabChanged, so each tab's fragment is created and handed the current
        // query; a null or empty query is ignored by search.
        tabHost.setCurrentTab(1);
        tabHost.setCurrentTab(0);
    }

    void setupTabs() {
        if (tabHost != null) {
            // setup must run before any addTab; using getChildFragmentManager makes the tab
            // fragments children of this fragment rather than of the activity.
            tabHost.setup(context, getChildFragmentManager(), android.R.id.tabcontent);

            // Set divider
            tabHost.getTabWidget().setDividerDrawable(R.drawable.shape_tab_button_divider);

            // One Bundle serves as arguments for all three tabs; passing it keeps getArguments()
            // non-null for SearchListFragment.onViewCreated.
            Bundle args = new Bundle();

            // The tab tags "walls", "tags" and "users" are also the fragment tags that
            // refreshCurrentTab looks up.
            tabHost.addTab(tabHost.newTabSpec("walls").setIndicator(AppHelper.createTabView(getActivity(), R.string.category_wall, R.drawable.selector_tab_button_start)),
                    WallListFragment.class, args);

            tabHost.addTab(tabHost.newTabSpec("tags").setIndicator(AppHelper.createTabView(getActivity(), R.string.category_tag, R.drawable.selector_tab_button_middle)),
                    TagFragment.class, args);

            tabHost.addTab(tabHost.newTabSpec("users").setIndicator(AppHelper.createTabView(getActivity(), R.string.category_user, R.drawable.selector_tab_button_end)),
                    UserFragment.class, args);
        }
    }

    public void setQuery(String newQuery) {
        query=newQuery;
        // If the tabs or the current tab's fragment do not exist yet, the query is only stored and
        // is applied on the next tab change.
        refreshCurrentTab();
    }

    public void refreshCurrentTab() {
        if (tabHost != null) {
            String currentTabTag = tabHost.getCurrentTabTag();
            if (currentTabTag != null) {
                // FragmentTabHost adds each tab's fragment under its tab tag, so the tag from
                // getCurrentTabTag finds it.
                SearchListFragment fragment = (SearchListFragment) getChildFragmentManager().findFragmentByTag(currentTabTag);
                if (fragment != null) {
                    fragment.search(query);
                }
            }
        }
    }
}
