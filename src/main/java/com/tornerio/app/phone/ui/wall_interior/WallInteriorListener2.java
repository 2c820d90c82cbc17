/*
 * Callbacks for a wall's name and title, plus share, invite and edit clicks.
 */
package com.tornerio.app.phone.ui.wall_interior;

public interface WallInteriorListener2 {

    void onWallName(String wallName);
    void onWallTitle(String wallTitle);
    void onShareClick();
    void onInviteClick();
    void onEditClick();


}
