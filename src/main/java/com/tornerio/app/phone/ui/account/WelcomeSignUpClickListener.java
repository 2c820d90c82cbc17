package com.tornerio.app.phone.ui.account;

import android.view.View;

/**
 * Forwards the sign-up tap to the current callback.
 */
class WelcomeSignUpClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    WelcomeSignUpClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onSignUp();
    }
}
