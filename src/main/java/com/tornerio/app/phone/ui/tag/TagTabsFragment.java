/*
 * Shows media for one hashtag in two tabs: photos through MediaGridFragment and walls through
 * TagWallsFragment. Both tabs get EXTRA_TYPE "tag" and the tag id as EXTRA_ID. The tag id may
 * arrive before or after the view exists. setTagId builds the tabs at once if the tab host is
 * ready; otherwise onCreateView builds them when it finds a tag id.
 */
package com.tornerio.app.phone.ui.tag;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaGridFragment;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class TagTabsFragment extends BaseListFragment {
    private static final String TAG = LogUtils.getTagName(TagTabsFragment.class);

    FragmentTabHost tabHost;

    String tagId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.frame_fragment_tag, null);

        tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                refreshCurrentTab();
            }
        });

        Log.i(TAG, "mTag:" + tagId);

        // Covers a tag id set before the view was created, as WallHashtagActivity does right after
        // constructing this fragment.
        if (tagId != null)
            setupTabs();

        return rootView;
    }

    @Override
    public void onStart() {
        // The screen name is set before calling the base onStart, so it is in place whenever that
        // call reads it.
        screenName = "hashtag";

        super.onStart();
    }

    void setupTabs() {
        if (tabHost != null) {
            // Tab fragments go through the child fragment manager, so they live inside this
            // fragment rather than in the activity.
            tabHost.setup(context, getChildFragmentManager(), android.R.id.tabcontent);
            tabHost.getTabWidget().setDividerDrawable(R.drawable.shape_tab_button_divider);

            Bundle bundle;

            // One bundle is shared by both tabs, so each tab receives identical arguments.
            bundle = new Bundle();
            bundle.putString("EXTRA_TYPE", "tag");
            bundle.putString("EXTRA_ID", tagId);

            tabHost.addTab(tabHost.newTabSpec("photos").setIndicator(AppHelper.createTabView(getActivity(), R.string.category_photo, R.drawable.selector_tab_button_start)), MediaGridFragment.class, bundle);


            tabHost.addTab(tabHost.newTabSpec("walls").setIndicator(AppHelper.createTabView(getActivity(), R.string.category_wall, R.drawable.selector_tab_button_end)), TagWallsFragment.class, bundle);
        }
    }

    final void refreshCurrentTab() {
        if (tabHost != null) {
            String tabTag = tabHost.getCurrentTabTag();
            if (tabTag != null) {
                if (tabTag.equalsIgnoreCase("photos")) {

                } else if (tabTag.equalsIgnoreCase("walls")) {

                }
            }
        }
    }


    public void setTagId(String tagId) {
        this.tagId = tagId;
        // Without a tab host yet, setup waits for onCreateView.
        if (tabHost != null)
            setupTabs();
    }
}
