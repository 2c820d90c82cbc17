/*
 * Passes a tap on the login screen's sign-up link to the bound LoginCallback as onSignUp2.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class SignUpClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    SignUpClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onSignUp2();
    }
}
