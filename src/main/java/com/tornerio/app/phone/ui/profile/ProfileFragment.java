/*
 * Profile tab. It inflates a layout with a DualImageActionBar over a container and hosts a
 * MyProfileFragment in that container. The bar's right action opens app settings and its previous
 * action opens find friends, and each logs a click. The child is first looked up by the tag "me",
 * so a restored instance is reused rather than added a second time. Header alpha from the base
 * scroll handling is forwarded to the action bar.
 */
package com.tornerio.app.phone.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.actionbar.DualImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.app_setting.AppSettingActivity;
import com.tornerio.app.phone.ui.find_friends.FindFriendsActivity;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.ui.user.MyProfileFragment;
import com.tornerio.app.phone.util.LogUtils;

public class ProfileFragment extends BaseListFragment {

    private static final String TAG = LogUtils.getTagName(ProfileFragment.class);

    DualImageActionBar actionBar;
    MyProfileFragment meFragment;

    View.OnClickListener settingsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), AppSettingActivity.class);
            startActivity(intent);
            // The click is logged under screenName, which onStart sets to "Me".
            Analytics.trackClick(screenName, "setting", "action_bar");
        }
    };

    View.OnClickListener findFriendsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), FindFriendsActivity.class);
            startActivity(intent);
            Analytics.trackClick(screenName, "find_friends", "action_bar");
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.frame_dual_image_actionbar_over, null);
        actionBar = (DualImageActionBar) view.findViewById(R.id.id_actionbar);

        actionBar.setActionbarNextRightActionClickListener(settingsClickListener);
        // Passes null as the left action image resource.
        actionBar.setActionbarNextLeftActionImageResource(null);
        actionBar.setBackgroundColor(getResources().getColor(R.color.black60));
        actionBar.setActionbarPreviousActionClickListener(findFriendsClickListener);

        // Looking up by tag lets a recreated fragment reuse the child that the fragment manager
        // restored.
        meFragment = (MyProfileFragment) getChildFragmentManager().findFragmentByTag("me");
        if (meFragment == null) {
            meFragment = new MyProfileFragment();
            getChildFragmentManager().beginTransaction().
                    add(R.id.id_container, meFragment, "me").
                    commit();
        }

        return view;
    }

    @Override
    protected void setHeaderAlpha(double alpha) {
        // actionBar exists only after onCreateView, so alpha updates work only once the view is
        // built.
        actionBar.setActionBarAlpha(alpha);
    }

    @Override
    public void onStart() {
        // Assigned before super.onStart, which logs the screen under this name.
        screenName = "Me";
        super.onStart();
    }
}
