/*
 * Callbacks with no arguments for follow, unfollow and refresh events.
 */
package com.tornerio.app.phone.ui.wall_interior;

public interface WallFollowListener {
    void onFollow();
    void onUnfollow();
    void onRefresh();
}
