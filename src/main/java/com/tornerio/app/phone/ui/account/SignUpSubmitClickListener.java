/*
 * Reads the email and password at tap time and hands them, unchecked, to the sign-up fragment's
 * current callback.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class SignUpSubmitClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    SignUpSubmitClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onSignUp(fragment.getEmailField().getText().toString(), fragment.getPasswordField().getText().toString());
    }
}
