/*
 * Opens UserSettingActivity from the edit profile row with no extras. The new screen is pushed
 * onto the current task, so Back returns to the list.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.Intent;
import android.view.View;

import com.tornerio.app.phone.ui.user_setting.UserSettingActivity;

class OpenUserSettingListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    OpenUserSettingListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), UserSettingActivity.class);
        fragment.startActivity(i);
    }
}
