/*
 * Passes a tap on the welcome screen's Facebook-login button to the fragment's current
 * WelcomeCallback as onLoginByFacebook.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class LoginByFacebookClickListener implements View.OnClickListener {
    final WelcomeFragment fragment;

    LoginByFacebookClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onLoginByFacebook();
    }
}
