package com.tornerio.app.phone.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.profile.HomeFragment;
import com.tornerio.app.phone.ui.profile.ProfileFragment;
import com.tornerio.app.phone.ui.profile.SearchFragment;
import com.tornerio.app.phone.ui.profile.WallFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

/**
 * The launcher: the main screen with four tabs. The base class sends a first run to the tutorial
 * and a signed-out user to the account screen. Each tab's fragment is added on its first selection
 * and kept alive afterwards: switching hides and shows, so a tab keeps its views and its data.
 */
public class TabsActivity extends BaseActionbarActivity {

    static final String TAG = LogUtils.getTagName(TabsActivity.class);

    private static final String STATE_SELECTED_TAB = "selected_tab";

    /**
     * Set by VersionCheckTask when the server names a release this build must update to.
     */
    boolean updateAvailable = false;

    /**
     * One tab: its label, the tag of its fragment in the activity's FragmentManager, and the
     * fragment class.
     */
    static final class Tab {
        final int labelRes;
        final String tag;
        final Class<? extends Fragment> fragmentClass;

        Tab(int labelRes, String tag, Class<? extends Fragment> fragmentClass) {
            this.labelRes = labelRes;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
        }
    }

    /**
     * The tabs in bar order; Home is selected first.
     */
    static final Tab[] TABS = {
            new Tab(R.string.tabs_home, "Home", HomeFragment.class),
            new Tab(R.string.tabs_discover, "Discover", SearchFragment.class),
            new Tab(R.string.tabs_walls, "Walls", WallFragment.class),
            new Tab(R.string.tabs_me, "Me", ProfileFragment.class),
    };

    private View[] tabViews;
    private int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gate in the base class redirected: building the tabs now would start their requests
        // without a session.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_tabs);

        LinearLayout tabBar = (LinearLayout) findViewById(R.id.id_tabs_bar);
        tabViews = new View[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            tabViews[i] = AppHelper.createTabView(this, TABS[i].labelRes, R.drawable.selector_tabs_tab);
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabBar.addView(tabViews[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }

        // After recreation the FragmentManager has restored the tab fragments; they are found by
        // tag.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(STATE_SELECTED_TAB, 0);
        }
        selectTab(selectedTab);

        if (savedInstanceState == null) {
            new VersionCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_TAB, selectedTab);
    }

    /**
     * Shows the tab at index, adding its fragment on first selection, and hides the other tabs'
     * fragments. Other fragments in the frame (the tasks blocker) are left alone.
     */
    void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TABS[i].tag);
            if (i == index) {
                if (fragment != null) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.id_frame_tabs, Fragment.instantiate(this, TABS[i].fragmentClass.getName()), TABS[i].tag);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setSelected(i == index);
        }
        transaction.commit();
        selectedTab = index;
    }
}
