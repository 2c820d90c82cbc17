/*
 * Four no-argument callbacks that CreatePostTypeDialog invokes when cancelled or when an option is
 * tapped.
 */
package com.tornerio.app.exlib.widget;

public interface CreatePostTypeCallback {
    // Callbacks
    public void onCancelled();
    public void onPhotoSelected();
    public void onUrlSelected();
    public void onClipboardSelected();
}
