/*
 * No-op WelcomeCallback that WelcomeFragment holds while detached, so button taps in that window
 * are ignored.
 */
package com.tornerio.app.phone.ui.account;

final class NullWelcomeCallback implements WelcomeCallback {
    @Override
    public void onLoginByEmail() {
    }

    @Override
    public void onLoginByFacebook() {
    }

    @Override
    public void onSignUp() {
    }
}
