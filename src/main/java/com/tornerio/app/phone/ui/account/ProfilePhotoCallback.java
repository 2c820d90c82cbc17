/*
 * The host activity implements this to learn that the avatar upload succeeded.
 */
package com.tornerio.app.phone.ui.account;

public interface ProfilePhotoCallback {
    void onProfileUpdated();
}
