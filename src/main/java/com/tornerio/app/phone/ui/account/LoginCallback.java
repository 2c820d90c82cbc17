/*
 * The host activity implements this to receive the login screen's sign-in credentials and its
 * navigation taps.
 */
package com.tornerio.app.phone.ui.account;

public interface LoginCallback {
    void onSignIn(String email, String password);
    void onForgotPassword();
    void onSignUp2();
}
