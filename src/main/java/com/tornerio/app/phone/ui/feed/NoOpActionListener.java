/*
 * ActionListener whose onAction ignores every call.
 */
package com.tornerio.app.phone.ui.feed;

final class NoOpActionListener implements ActionListener {

  @Override
  public void onAction(String type, String targetId, String extra, boolean isOwner) {
  // do nothing
  }
}
