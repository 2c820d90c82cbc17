/*
 * No-op ForgotPasswordCallback that the fragment holds while detached, so reset taps in that
 * window are silently dropped.
 */
package com.tornerio.app.phone.ui.account;

final class NullForgotPasswordCallback implements ForgotPasswordCallback {
    @Override
    public void onResetRequested(String email) {
    }
}
