/*
 * Lets a view be given a Wall to display.
 */
package com.tornerio.app.phone.ui.preview;

import com.tornerio.app.core.models.Wall;

public interface WallBindable {
    public void setWall(Wall wall);
}
