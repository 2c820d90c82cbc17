/*
 * Lets the user invite friends to a wall. onCreate reads the wall id from the intent data, and
 * after super.onCreate it sets up the label action bar, with back finishing the activity and done
 * starting the invitation. createFragment supplies the friend list that fills userIds.
 * onCreateDialog builds the progress dialog that the task asks for by id 0.
 */
package com.tornerio.app.phone.ui.wall_interior;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tornerio.app.core.provider.WallUris;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.FrameActivity;

import java.util.ArrayList;

/**
 * Invites chosen users to the wall of the intent data ("wall/<id>" or "wall/<id>/about"). The
 * users are picked in FriendsListFragment; the bar's label sends the invitation through
 * InviteFriendsTask, which shows dialog 0 while it runs.
 */
public class WallInviteFriendsActivity extends FrameActivity {

    /**
     * Read before super.onCreate, so it is already set while the base class's onCreate runs.
     */
    String wallId;
    /**
     * The ids checked in FriendsListFragment, which shares this list.
     */
    ArrayList<String> userIds = new ArrayList<String>();
    LabelActionBar actionBar;

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no one checked, tapping done does nothing: no task runs and no dialog appears.
            if (!userIds.isEmpty()) {
                new InviteFriendsTask(WallInviteFriendsActivity.this).execute();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        wallId = WallUris.getWallId(getIntent().getData());
        super.onCreate(savedInstanceState);

        // Looked up only after super.onCreate, because the bar must already be part of the
        // activity's view by then.
        actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.label_InviteFriends_InviteFriends));
        actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
        actionBar.setActionbarPreviousActionClickListener(backClickListener);
        actionBar.setActionbarNextLabel(getResources().getString(R.string.label_global_done));
        actionBar.setActionbarNextActionClickListener(sendClickListener);
        // The done label is turned visible explicitly here.
        actionBar.setActionbarNextVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        // Set before super.onStart so the base class sees this screen's name.
        screenName = "wall_invite_friends";
        super.onStart();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_cactbar;
    }

    @Override
    protected Fragment createFragment() {
        return new FriendsListFragment();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The progress dialog cannot be cancelled, so the user cannot dismiss it while the
        // invitation is still being sent; any other id goes to the base class.
        if (id == 0) {
            ProgressDialog progressDialog = new ProgressDialog(this, R.style.TransparentProgressDialog);
            progressDialog.setCancelable(false);
            return progressDialog;
        }
        return super.onCreateDialog(id);
    }
}
