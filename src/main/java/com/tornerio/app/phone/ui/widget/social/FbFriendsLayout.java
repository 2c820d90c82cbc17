/*
 * Holds three avatar image views and fills them with friend pictures on demand. The constructor
 * inflates through the overridable inflateLayout and then binds the views in a fixed order.
 * loadAvatars starts an FbFriendsLoader on the thread-pool executor, which reads avatarViews back
 * and draws into them.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FbFriendsLayout extends FrameLayout {

    private static final String TAG = LogUtils.getTagName(FbFriendsLayout.class);

    /**
     * The order of this list is the order in which FbFriendsLoader assigns users, so the first
     * user goes into the first slot.
     */
    List<ImageView> avatarViews = new ArrayList<ImageView>();

    public FbFriendsLayout(Context context) {
        super(context);

        inflateLayout();
        bindAvatars();
    }

    protected void inflateLayout() {
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.frame_discover_fb_friends, this, true);
    }

    void bindAvatars() {
        avatarViews.add((ImageView) findViewById(R.id.id_discover_user_1));
        avatarViews.add((ImageView) findViewById(R.id.id_discover_user_2));
        avatarViews.add((ImageView) findViewById(R.id.id_discover_user_3));
    }

    public void loadAvatars() {
        new FbFriendsLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
