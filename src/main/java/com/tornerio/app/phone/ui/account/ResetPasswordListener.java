/*
 * Host-side callback with a single no-argument method, onPasswordReset.
 */
package com.tornerio.app.phone.ui.account;

public interface ResetPasswordListener {
    void onPasswordReset();
}
