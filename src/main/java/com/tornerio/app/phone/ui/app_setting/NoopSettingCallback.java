/*
 * A callback that ignores the QR code tap, used by the settings list before attach and after
 * detach.
 */
package com.tornerio.app.phone.ui.app_setting;

class NoopSettingCallback implements AppSettingCallback {
    final AppSettingsListFragment fragment;

    NoopSettingCallback(AppSettingsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
    }
}
