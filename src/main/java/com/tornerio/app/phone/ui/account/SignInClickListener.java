/*
 * Reads the email and password fields at tap time and passes both strings, empty or not, to the
 * login fragment's current callback. No validation happens here.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    SignInClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String email = fragment.getEmailField().getText().toString();
        String password = fragment.getPasswordField().getText().toString();
        fragment.callback.onSignIn(email, password);
    }
}
