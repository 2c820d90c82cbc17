/*
 * Host activity callback for changes to a wall's followers.
 */
package com.tornerio.app.phone.ui.wall_interior;

public interface WallFollowersCallback {
    void onFollowersChanged();
}
