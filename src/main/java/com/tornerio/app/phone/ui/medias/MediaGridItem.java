/*
 * One grid row: mediaCount medias from items, starting at mediaIndex, drawn as layoutType.
 */
package com.tornerio.app.phone.ui.medias;

class MediaGridItem {
    int mediaIndex;
    int mediaCount;
    int layoutType;
}
