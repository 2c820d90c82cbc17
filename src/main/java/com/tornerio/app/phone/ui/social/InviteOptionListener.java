/*
 * Callbacks the host activity implements for the four invite options; InviteOptionsFragment calls
 * one of them per row click.
 */
package com.tornerio.app.phone.ui.social;

public interface InviteOptionListener{
    public void onFacebookSelected();
    public void onWhatsappSelected();
    public void onLineSelected();
    public void onMessengerSelected();
}
