/*
 * The settings list fires this action when its QR code row is tapped, and the host activity
 * implements it.
 */
package com.tornerio.app.phone.ui.app_setting;

public interface AppSettingCallback {
    void onAction();
}
