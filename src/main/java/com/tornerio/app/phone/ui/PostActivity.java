package com.tornerio.app.phone.ui;

import android.support.v4.app.Fragment;

import com.tornerio.app.phone.ui.post_interior.PostInteriorFragment;

/**
 * Shows one post: takes ACTION_VIEW on post/&lt;id&gt; and hosts a PostInteriorFragment, whose
 * arguments carry the intent's URI.
 */
public class PostActivity extends FrameActivity {

    @Override
    protected Fragment createFragment() {
        return new PostInteriorFragment();
    }
}
