/*
 * Opens APPSettingAccountActivity on top of the current activity when the account row is tapped.
 * No extras are passed, so that screen must load its own data.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.Intent;
import android.view.View;

class OpenAccountSettingListener implements View.OnClickListener {
    final AppSettingsListFragment fragment;

    OpenAccountSettingListener(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(),
                APPSettingAccountActivity.class);
        fragment.startActivity(i);
    }
}
