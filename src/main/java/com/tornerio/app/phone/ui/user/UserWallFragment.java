/*
 * Shows a user's wall as two tabs, each a WallListFragment for the same id: one with type "own"
 * and one with type "following". onCreate resolves the id, then onCreateView inflates a
 * FragmentTabHost and setupTabs adds the tabs.
 */
package com.tornerio.app.phone.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.list.WallListFragment;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class UserWallFragment extends BaseListFragment {

	private static final String TAG = LogUtils.getTagName(UserWallFragment.class);

	String userId;
	FragmentTabHost tabHost;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both the current user's own id and a missing uri become "me".
		if (uri != null) {
			userId = UserUris.getUserId(uri);
			if (AppPreferences.isCurrentUser(context, userId)) {
				userId = "me";
			}
		} else {
			userId = "me";
		}
	}
	
	@Override
	public void onStart() {
		screenName = "wall_list";
		analyticsParams.put("id", userId);
		super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// setupTabs runs here because it needs the tabHost found in this layout, so userId must
		// already be set by onCreate.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.frame_fragment_tab_host, null);
		tabHost = (FragmentTabHost) root.findViewById(android.R.id.tabhost);
		setupTabs();
		return root;
	}
	
	void setupTabs() {
		
		// If the layout has no tab host, no tabs are added. setup must come before addTab, and
		// getChildFragmentManager keeps the tab fragments nested under this fragment.
		if (tabHost != null) {
			
			// Set Tabs
			tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
			
			tabHost.getTabWidget().setDividerDrawable(R.drawable.shape_tab_button_divider);
			
			// FRAGMENT
			Bundle bundle1 = new Bundle();
			// Each tab gets its own Bundle with EXTRA_TYPE and EXTRA_ID, the values
			// WallListFragment is given.
			bundle1.putString("EXTRA_TYPE", "own");
			bundle1.putString("EXTRA_ID", userId);
			
			tabHost.addTab(tabHost.newTabSpec("own")
					.setIndicator(AppHelper.createTabView(context, R.string.category_own,
							R.drawable.selector_tab_button_start)),
							WallListFragment.class, bundle1);
			
			Bundle bundle2 = new Bundle();
			bundle2.putString("EXTRA_TYPE", "following");
			bundle2.putString("EXTRA_ID", userId);
			
			tabHost.addTab(tabHost.newTabSpec("following")
					.setIndicator(AppHelper.createTabView(context, R.string.category_following,
							R.drawable.selector_tab_button_end)),
							WallListFragment.class, bundle2);
		}
	}
}
