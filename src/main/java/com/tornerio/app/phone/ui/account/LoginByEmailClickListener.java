/*
 * Passes a tap on the welcome screen's email-login button to the fragment's current
 * WelcomeCallback as onLoginByEmail.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class LoginByEmailClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    LoginByEmailClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onLoginByEmail();
    }
}
