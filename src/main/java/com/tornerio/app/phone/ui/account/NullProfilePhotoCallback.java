/*
 * No-op ProfilePhotoCallback that ProfilePhotoFragment holds while detached, so an upload that
 * finishes then reports to no one.
 */
package com.tornerio.app.phone.ui.account;

final class NullProfilePhotoCallback implements ProfilePhotoCallback {
    @Override
    public void onProfileUpdated() {
    }
}
