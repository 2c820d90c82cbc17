/*
 * A no-op listener that InviteOptionsFragment uses while no activity is attached, so its click
 * handler needs no null check.
 */
package com.tornerio.app.phone.ui.social;

final class EmptyInviteOptionListener implements InviteOptionListener {

    @Override public void onFacebookSelected() { }
    @Override public void onWhatsappSelected() { }
    @Override public void onLineSelected() { }
    @Override public void onMessengerSelected() { }
}
