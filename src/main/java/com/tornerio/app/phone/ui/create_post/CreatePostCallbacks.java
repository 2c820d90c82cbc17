/*
 * Contract a host activity implements for CreatePostFragment: selected media IDs and the camera
 * tile's click listener.
 */
package com.tornerio.app.phone.ui.create_post;

import android.view.View.OnClickListener;

import java.util.List;

public interface CreatePostCallbacks {

    public List<String> getSelectedMedia();

    public OnClickListener getCameraClickListener();

}
