/*
 * Lazily creates one UserSettingFragment and returns that same instance on every later call. The
 * constructor also loads the UserSettings instance for the given context.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.tornerio.app.phone.util.LogUtils;

public class SettingFragmentProvider {
    private static final String TAG = LogUtils.getTagName(SettingFragmentProvider.class);


    Fragment fragment;
    private Context context;
    private UserSettings profile;

    public SettingFragmentProvider(Context context) {
        this.context = context;
        profile = UserSettings.getInstance(this.context);
    }

    public Fragment getFragment() {
        if (fragment == null)
            fragment = new UserSettingFragment();
        return  fragment;
    }
}
