/*
 * Click handler that passes a tap straight to the sign-up fragment's current callback as
 * onBackToLogin, without reading any view data.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class BackToLoginClickListener implements View.OnClickListener {
    final SignUpFragment fragment;

    BackToLoginClickListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onBackToLogin();
    }
}
