/*
 * Reads the email field's text at tap time and passes it, unvalidated and possibly empty, to the
 * forgot-password fragment's current callback.
 */
package com.tornerio.app.phone.ui.account;

import android.view.View;

class ForgotPasswordSubmitClickListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    ForgotPasswordSubmitClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callback.onResetRequested(fragment.getEmailField().getText().toString());
    }
}
