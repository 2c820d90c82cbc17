/*
 * Hosts a single WallHostFragment and turns callbacks from the wall's fragments into page switches
 * on it, by the names photos, followers and master. onWallUpdated caches the wall, its id, its
 * title and the writable flag reported by a fragment. onFollowersChanged and onUnfollow open
 * WallInviteFriendsActivity with the same data URI. Back navigation leaves the activity only from
 * the first page.
 */
package com.tornerio.app.phone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.ui.wall_interior.WallFollowListener;
import com.tornerio.app.phone.ui.wall_interior.WallFollowersCallback;
import com.tornerio.app.phone.ui.wall_interior.WallHostFragment;
import com.tornerio.app.phone.ui.wall_interior.WallInteriorListener;
import com.tornerio.app.phone.ui.wall_interior.WallInviteFriendsActivity;

/**
 * The host Activity for Wall page.
 */
public class WallActivity extends FrameActivity
        implements
        MediaGridCallback,
        WallFollowersCallback,
        WallInteriorListener,
        WallFollowListener {
    /**
     * In this class these fields are written only by onWallUpdated.
     */
    Wall wall;
    boolean isWritable = false;
    String wallId;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-in transition is applied when the wall opens; onBackPressed applies the
        // reverse pair when leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected Fragment createFragment() {
        return new WallHostFragment();
    }

    @Override
    public void onMediaClick() {
        // Each page switch checks the hosted fragment's type first, so with any other fragment the
        // call does nothing.
        if (fragment instanceof WallHostFragment) {
            ((WallHostFragment) fragment).selectPage("photos");
        }
    }

    @Override
    public void onDateSelected(String[] dateTakens) {
    }

    @Override
    public void onFollowersClick() {
        if (fragment instanceof WallHostFragment) {
            ((WallHostFragment) fragment).selectPage("followers");
        }
    }

    @Override
    public void onFollowersChanged() {
        // A change in followers is handled the same way as unfollowing: the invite-friends screen
        // opens.
        onUnfollow();
    }

    /**
     * Goes through onBackPressed, so it leaves the activity only when the first page is showing
     * and otherwise switches to the master page.
     */
    @Override
    public void onFollow() {
        // Quit wall interior
        onBackPressed();
    }

    @Override
    public void onUnfollow() {
        Intent intent = new Intent(this, WallInviteFriendsActivity.class);
        // Passing the same data URI lets the invite screen act on the wall that this activity was
        // opened for.
        intent.setData(getIntent().getData());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        if (fragment instanceof WallHostFragment) {
            ((WallHostFragment) fragment).selectPage("master");
        }
    }

    @Override
    public void onWallUpdated(Wall wall, String wallId, String title, boolean isWritable) {
        this.wall = wall;
        this.isWritable = isWritable;
        this.wallId = wallId;
        this.title = title;
    }

    /**
     * Only request code 2561 with RESULT_OK shows the post-added message. Every result still
     * reaches super afterwards. A fragment's request carries the fragment index in the upper 16
     * bits, so only the lower 16 are compared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example: a fragment at index 1 that sends 2561 produces 65536 + 2561 = 68097, and 68097
        // & 0xffff gives 2561 again.
        switch (requestCode & 0xffff) {
            case 2561:
                if (resultCode == Activity.RESULT_OK) {
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.message_info_PostAdded)
                            .setPositiveButton(R.string.label_global_ok, null)
                            .show();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Leave the wall only from the first page, otherwise go back to the master page
    @Override
    public void onBackPressed() {
        // If the hosted fragment is not a WallHostFragment, back does nothing at all.
        if (fragment instanceof WallHostFragment) {
            if (((WallHostFragment) fragment).getCurrentPage() == 0) {
                super.onBackPressed();
                // Override exit animation
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            } else {
                // From any page other than the first, back selects the master page instead of
                // closing the activity.
                onRefresh();
            }
        }
    }

}
