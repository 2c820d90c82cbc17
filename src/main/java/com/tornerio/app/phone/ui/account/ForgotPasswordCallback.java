/*
 * The host activity implements this to receive the email typed into the reset form.
 */
package com.tornerio.app.phone.ui.account;

public interface ForgotPasswordCallback {
    void onResetRequested(String email);
}
