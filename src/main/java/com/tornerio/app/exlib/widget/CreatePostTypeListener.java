/*
 * Declares the same four no-argument callbacks as CreatePostTypeCallback; CreatePostTypeDialog
 * reports through that interface instead.
 */
package com.tornerio.app.exlib.widget;

public interface CreatePostTypeListener {
    // Callbacks
    public void onCancelled();
    public void onPhotoSelected();
    public void onUrlSelected();
    public void onClipboardSelected();
}
