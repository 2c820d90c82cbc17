/*
 * Do-nothing LoginCallback that LoginFragment holds while detached, so clicks in that window are
 * ignored.
 */
package com.tornerio.app.phone.ui.account;

final class NullLoginCallback implements LoginCallback {
    @Override
    public void onSignIn(String email, String password) {
    }

    @Override
    public void onForgotPassword() {
    }

    @Override
    public void onSignUp2() {
    }
}
