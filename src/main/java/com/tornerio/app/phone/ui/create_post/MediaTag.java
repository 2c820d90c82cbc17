/*
 * Per-tile data written by MediaCursorAdapter and read on tap: image row ID and coordinates.
 */
package com.tornerio.app.phone.ui.create_post;

class MediaTag {
	public String path;
	public double latitude;
	public double longitude;
}
