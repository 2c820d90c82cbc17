/*
 * The host activity implements this to receive sign-up credentials and the back-to-login tap.
 */
package com.tornerio.app.phone.ui.account;

public interface SignUpCallback {
    void onSignUp(String email, String password);
    void onBackToLogin();
}
