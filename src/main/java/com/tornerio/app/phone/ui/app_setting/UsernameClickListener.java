/*
 * Opens a dialog for editing the username, prefilled with userSetting's current name. The input
 * field goes to UsernameSaveListener, which checks and submits the value when Set is pressed.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class UsernameClickListener implements View.OnClickListener {
    final AppSettingFragment fragment;

    UsernameClickListener(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final EditText usernameInput = new EditText(fragment.getActivity());
        usernameInput.setSingleLine();
        // Same hint pattern as the email dialog: message_input_hint filled with the username
        // label.
        usernameInput.setHint(fragment.getResources().getString(
                R.string.message_input_hint,
                fragment.getResources().getString(R.string.label_setting_title_username)));
        usernameInput.setText(fragment.userSetting.getUserName());
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(
                        fragment.getResources().getString(
                                R.string.label_setting_title_username)).setView(usernameInput)
                .setPositiveButton(R.string.label_global_set, new UsernameSaveListener(this, usernameInput))
                .setNegativeButton(R.string.label_global_cancel, null).show();
    }
}
