/*
 * Supplies a do-nothing WallInteriorListener, so the wall fragment can call its listener while no
 * activity is attached without checking for null.
 */
package com.tornerio.app.phone.ui.wall_interior;

import com.tornerio.app.core.models.Wall;

final class DefaultWallInteriorListener implements WallInteriorListener {
    @Override
    public void onMediaClick() {
    }

    @Override
    public void onFollowersClick() {
    }

    @Override
    public void onWallUpdated(Wall wall, String wallId, String title, boolean isWritable) {
    }
}
