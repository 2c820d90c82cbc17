/*
 * Passes a tap on the login screen's forgot-password link to the fragment's current LoginCallback
 * as onForgotPassword, reading no input.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class LoginForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    LoginForgotPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onForgotPassword();
    }
}
