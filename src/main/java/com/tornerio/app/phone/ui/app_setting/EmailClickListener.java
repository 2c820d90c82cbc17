/*
 * Opens a dialog for editing the account email, prefilled from the fragment's userSetting. When
 * the user presses Set, the entered text goes to EmailSaveListener; Cancel has a null listener and
 * only dismisses.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.tornerio.app.phone.R;

class EmailClickListener implements View.OnClickListener {
    final AppSettingFragment fragment;

    EmailClickListener(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final EditText emailInput = new EditText(fragment.getActivity());
        emailInput.setSingleLine();
        // The hint is the message_input_hint format string filled with the email label. The
        // current email is set as the text, so the user edits it rather than retyping it.
        emailInput.setHint(fragment.getResources().getString(
                R.string.message_input_hint,
                fragment.getResources().getString(R.string.label_setting_title_email)));
        emailInput.setText(fragment.userSetting.getEmail());
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getResources().getString(R.string.label_setting_title_email))
                .setView(emailInput)
                .setPositiveButton(R.string.label_global_set,
                        new EmailSaveListener(this, emailInput))
                .setNegativeButton(R.string.label_global_cancel, null).show();
    }
}
