/*
 * Shows a user's posts and photos as two tabs in a FragmentTabHost. The user id is taken from the
 * fragment's URI in onCreate. The tabs are set up when the view is created, and both tab fragments
 * receive the same arguments: the user id and the type "user". onCreate must run before
 * onCreateView, since setupTabs reads userId.
 */
package com.tornerio.app.phone.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class UserTabsFragment extends BaseListFragment {

    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.getTagName(UserTabsFragment.class);

    String userId;

    FragmentTabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uri field comes from the base fragment and must already be set from the arguments
        // when this runs.
        userId = UserUris.getUserId(uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from XML are not applied
        // here.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.frame_fragment_tab_host, null);
        tabHost = (FragmentTabHost) root.findViewById(android.R.id.tabhost);

        setupTabs();

        return root;
    }

    void setupTabs() {
        // Returns early if the layout has no tab host, which leaves the fragment without tabs.
        if (tabHost == null) return;
        // The tab host must be set up with the child fragment manager and content id before any
        // tab is added.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(R.drawable.shape_tab_button_divider);
        // One bundle is shared by both tabs. Both receive the user id as EXTRA_ID and "user" as
        // EXTRA_TYPE.
        Bundle args = new Bundle();
        args.putString("EXTRA_ID", userId);
        args.putString("EXTRA_TYPE", "user");

        // The posts tab is added first and uses the start-edge button selector. The photos tab
        // uses the end-edge selector, so the two together form a pair of segmented buttons.
        tabHost.addTab(tabHost.newTabSpec("posts").setIndicator(AppHelper.createTabView(context, R.string.category_post, R.drawable.selector_tab_button_start)), UserPostListFragment.class, args);
        tabHost.addTab(tabHost.newTabSpec("photos").setIndicator(AppHelper.createTabView(context, R.string.category_photo, R.drawable.selector_tab_button_end)), MediaGridFragment.class, args);
    }
}
