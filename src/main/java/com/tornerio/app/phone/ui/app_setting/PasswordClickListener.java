/*
 * Opens a change-password dialog with two masked fields, a new password and its confirmation,
 * stacked vertically. Both fields go to PasswordSaveListener, which compares them when Set is
 * pressed. Neither field is prefilled.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tornerio.app.phone.R;

class PasswordClickListener implements View.OnClickListener {
    final AppSettingFragment fragment;

    PasswordClickListener(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final EditText passwordInput = new EditText(fragment.getActivity());
        passwordInput.setSingleLine();
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters;
        // the confirmation field gets the same flags.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(fragment.getResources().getString(R.string.label_setting_password_password));
        final EditText confirmInput = new EditText(fragment.getActivity());
        confirmInput.setSingleLine();
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmInput.setHint(fragment.getResources().getString(R.string.label_setting_password_confirm));
        // A dialog takes a single view, so the two fields are wrapped in one vertical
        // LinearLayout, with the password above the confirmation.
        LinearLayout inputlayout = new LinearLayout(
                fragment.getActivity());
        inputlayout.setOrientation(LinearLayout.VERTICAL);
        inputlayout.addView(passwordInput);
        inputlayout.addView(confirmInput);
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getResources().getString(R.string.label_setting_title_change_pwd))
                .setView(inputlayout)
                .setPositiveButton(R.string.label_global_set,
                        new PasswordSaveListener(this, passwordInput, confirmInput))
                .setNegativeButton(R.string.label_global_cancel, null).show();
    }
}
