/*
 * Fills the account settings screen with username, email and change-password rows, plus an
 * activate-account row while the account is not yet activated. Each row is wired to a listener
 * that holds this fragment. UserSettings is fetched in onAttach so it is ready when
 * onActivityCreated reads it. UpdateProfileTask later reads and writes it through the
 * package-private userSetting field and refreshes the rows through this fragment.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.content.Context;
import android.os.Bundle;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.baseproperty.AccountSettingFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.user_setting.UserSettings;
import com.tornerio.app.phone.util.LogUtils;

public class AppSettingFragment extends AccountSettingFragment {
    private static final String LOG_TAG = LogUtils.getTagName(AppSettingFragment.class);

    UserSettings userSetting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onActivityCreated, which dereferences userSetting.
        userSetting = UserSettings.getInstance(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The username row shows getUserName with an "@" prefix, and the email row below shows
        // getEmail. UpdateProfileTask writes both back the same way.
        super.setUsernameInfo(getResources().getString(R.string.label_setting_title_username),
                "@" + userSetting.getUserName(), getResources().getString(R.string.label_global_hint_required),
                new UsernameClickListener(this));
        super.setEmailInfo(getResources().getString(R.string.label_setting_title_email),
                userSetting.getEmail(), getResources().getString(R.string.label_global_hint_optional),
                new EmailClickListener(this));
        super.setChangePasswordAction(getResources().getString(R.string.label_setting_title_change_pwd),
                new PasswordClickListener(this));

        // Only an account that AppPreferences reports as not activated gets the visible row and
        // its click listener; otherwise the row is hidden and gets no action.
        if (!AppPreferences.isActivated(getContext())) {
            setActivateAccountVisible(true);
            setActivateAccountAction(getResources().getString(R.string.label_setting_title_activate_account),
                    new ActivateAccountClickListener(this));
        } else
            super.setActivateAccountVisible(false);
    }

}
