/*
 * Receives feed taps as a type string, a target id, an extra and an owner flag.
 */
package com.tornerio.app.phone.ui.feed;

public interface ActionListener {
  public void onAction(String type, String id, String extra, boolean isOwner);
}
