/*
 * No-op SignUpCallback that SignUpFragment holds while detached, so sign-up and back taps in that
 * window do nothing.
 */
package com.tornerio.app.phone.ui.account;

final class NullSignUpCallback implements SignUpCallback {
    @Override
    public void onSignUp(String email, String password) {
    }

    @Override
    public void onBackToLogin() {
    }
}
