/*
 * Host activity callbacks for the wall screen's media and followers taps and for wall updates.
 */
package com.tornerio.app.phone.ui.wall_interior;

import com.tornerio.app.core.models.Wall;

public interface WallInteriorListener {
    void onMediaClick();

    void onFollowersClick();

    void onWallUpdated(Wall wall, String wallId, String title, boolean isWritable);
}
