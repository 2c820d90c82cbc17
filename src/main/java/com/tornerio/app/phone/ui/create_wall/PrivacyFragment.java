/*
 * Shows a public/private chooser for a new wall, filling the inherited title and two option rows
 * from string resources and giving each row its own click listener. The host activity must
 * implement PrivacyCallback. It is stored on attach and replaced by a no-op on detach. The
 * starting selection comes from publicSelected, and each click first updates the visible selection
 * and then reports it to the host.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.baseproperty.WritePrivacyFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class PrivacyFragment extends WritePrivacyFragment {
    private static final String TAG = LogUtils.getTagName(PrivacyFragment.class);

    /**
     * No-op listener used while no activity is attached, so the click listeners can call callback
     * without a null check.
     */
    private static PrivacyCallback DEFAULT_CALLBACK = new PrivacyCallback() {
        @Override
        public void onPrivacyChanged(boolean isPublic) {
        }
    };

    PrivacyCallback callback = DEFAULT_CALLBACK;
    boolean publicSelected=true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with ClassCastException when the host activity does not implement
        // PrivacyCallback.
        if (activity instanceof PrivacyCallback) {
            callback = (PrivacyCallback) activity;
        } else {
            throw new ClassCastException(TAG + "'s callback not implemented.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callback = DEFAULT_CALLBACK;
    }
    /**
     * Takes visible effect only if called before onActivityCreated, which reads the flag once.
     */
    public void setPublicSelected(boolean flag){this.publicSelected=flag;}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        super.setWritePrivacyTitle(getResources().getString(R.string.label_CreateWall_title_SetPrivacy));

        super.setPublicOption(
                getResources().getString(R.string.label_global_privacy_public),
                getResources().getString(R.string.label_CreateWall_title_PublicDescription),
                R.drawable.state_checked, publicClickListener
        );

        super.setPrivateOption(
                getResources().getString(R.string.label_global_privacy_private),
                getResources().getString(R.string.label_CreateWall_title_PrivateDescription),
                R.drawable.state_checked, privateClickListener
        );
        // Defaults to true, so public is preselected unless setPublicSelected(false) was called
        // earlier.
        if(publicSelected)
            super.selectPublic();
        else
            super.selectPrivate();
    }

    View.OnClickListener publicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPublic();
            // The selection is shown first, then the host is told true for public (false in the
            // private listener).
            callback.onPrivacyChanged(true);
        }
    };

    View.OnClickListener privateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPrivate();
            callback.onPrivacyChanged(false);
        }
    };
}
