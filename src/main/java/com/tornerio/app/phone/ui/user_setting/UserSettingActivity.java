/*
 * Hosts the profile settings fragment inside FrameActivity and sets up a labelled action bar whose
 * next action reads "done" and closes the screen. The fragment itself comes from a
 * SettingFragmentProvider created at the start of onCreate.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;
import com.tornerio.app.phone.util.LogUtils;

public class UserSettingActivity extends FrameActivity {

    private final static String TAG = LogUtils.getTagName(UserSettingActivity.class);

    SettingFragmentProvider fragmentProvider;

    LabelActionBar actionBar;

    /**
     * Done ends the activity and then asks the VM for a garbage collection; changes are already
     * sent by the fragment's own tasks, so nothing is saved here.
     */
    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           finish();
            System.gc();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that createFragment finds the provider in place whenever
        // the base class asks for the fragment.
        fragmentProvider = new SettingFragmentProvider(this);
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, once the layout from getLayoutResId is in place.
        actionBar = (LabelActionBar) this.findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(R.string.header_edit_profile);
        actionBar.setActionbarNextLabel(R.string.label_global_done);
        actionBar.setActionbarNextColor(0xFFC60202);
        actionBar.setActionbarNextActionClickListener(doneClickListener);
        actionBar.applyEnabledState();
    }

    @Override
    protected void onStart() {
        // Assigned before super.onStart so the base class sees this screen's name when it runs.
        screenName = "edit_profile";
        super.onStart();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_cactbar;
    }

    @Override
    protected Fragment createFragment() {
        // The provider caches the fragment, so repeated calls return the same instance.
        return fragmentProvider.getFragment();
    }

}
