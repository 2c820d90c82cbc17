/*
 * The host activity implements this to receive taps on the welcome screen's three buttons.
 */
package com.tornerio.app.phone.ui.account;

public interface WelcomeCallback {
    void onLoginByEmail();
    void onLoginByFacebook();
    void onSignUp();
}
