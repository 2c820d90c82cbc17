/*
 * Hosts the find-friends screens in one container, in one of two modes chosen by the
 * "discover_facebook" intent extra. In Facebook mode it shows FacebookFriendsFragment directly. In
 * menu mode it shows FindFriendsMenuFragment, whose three listeners add the nearby, Facebook or QR
 * fragment on top and onto the back stack. Each listener sets titleResId before committing, and
 * backStackListener reads it when the stack reaches depth 1, so the action bar shows the right
 * title and back action. onActivityResult passes results to the Facebook fragment for its login
 * and handles the QR scanner result under request code 1.
 */
package com.tornerio.app.phone.ui.find_friends;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.InviteTask;
import com.tornerio.app.phone.ui.BaseActionbarActivity;
import com.tornerio.app.phone.ui.qrcode.QRCodeFragment;
import com.tornerio.app.phone.ui.qrcode.QRCodeScannerActivity;
import com.tornerio.app.phone.ui.qrcode.ScannerButtonCallback;
import com.tornerio.app.phone.ui.social.InviteOptionListener;
import com.tornerio.app.phone.ui.social.NearbyUsersFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class FindFriendsActivity extends BaseActionbarActivity implements InviteOptionListener, ScannerButtonCallback {
    private static final String TAG = LogUtils.getTagName(FindFriendsActivity.class);
    BackImageActionBar actionBar;
    /**
     * These fragment fields are reused across clicks, so one instance per screen is added at a
     * time.
     */
    Fragment nearbyFragment = null;
    FacebookFriendsFragment facebookFragment;
    QRCodeFragment qrCodeFragment;
    /**
     * Title used by backStackListener when the back stack holds one entry. Each menu click sets it before adding its
     * fragment, so the title matches what was just opened.
     */
    int titleResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_simple_actionbar);
        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);

        // The first back action finishes the activity; in menu mode backStackListener later swaps
        // it for a pop.
        actionBar.setActionbarPreviousActionClickListener(backClickListener);

        boolean discoverFacebook = getIntent().getBooleanExtra("discover_facebook", false);
        if (discoverFacebook) {
            actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
            actionBar.setActionbarTitleLabel(R.string.label_FacebookFriends);
            // After a restore the fragment manager already holds the fragment, so it is looked up
            // by container id and not created anew.
            if (savedInstanceState != null) {
                facebookFragment = (FacebookFriendsFragment) getSupportFragmentManager().findFragmentById(R.id.id_container);
            }
            if (facebookFragment == null) {
                facebookFragment = new FacebookFriendsFragment();
            }
            // The isAdded guard keeps a restored fragment from being added twice. No back stack
            // entry is made here, so the back icon keeps finishing the activity.
            if (!facebookFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.id_container, facebookFragment).commit();
            }
        } else {
            actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
            actionBar.setActionbarTitleLabel(R.string.label_FindFriends);

            // Only the menu mode registers backStackListener. It rewrites the action bar icon,
            // click action and title from the back stack entry count.
            getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
            // Adding only when savedInstanceState is null keeps a second menu fragment from being
            // stacked on one restored with the activity. The three listeners are set on the
            // instance created here or on the restored one.
            if (savedInstanceState == null) {
                final FindFriendsMenuFragment menuFragment = new FindFriendsMenuFragment();
                menuFragment.setMenuClickListener(menuClickListener);
                menuFragment.setFacebookClickListener(facebookClickListener);
                menuFragment.setQrClickListener(qrClickListener);
                // The "menu" tag is what findFragmentByTag uses below to find the fragment again
                // after a restore.
                getSupportFragmentManager().beginTransaction().add(R.id.id_container, menuFragment, "menu").commit();
            } else {
                final FindFriendsMenuFragment menuFragment = (FindFriendsMenuFragment) getSupportFragmentManager().findFragmentByTag("menu");
                // Listeners are plain fields and are not kept across a restore, so they are set
                // again on the restored instance.
                if (menuFragment != null) {
                    menuFragment.setMenuClickListener(menuClickListener);
                    menuFragment.setFacebookClickListener(facebookClickListener);
                    menuFragment.setQrClickListener(qrClickListener);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        // Set before super.onStart() so the superclass start code sees this screen name.
        screenName = "find_friends";
        super.onStart();
    }

    @Override
    public void onFacebookSelected() {
        // Each invite option starts InviteTask with a channel string: "facebook", "whatsapp",
        // "line", or "others" for Messenger.
        new InviteTask(FindFriendsActivity.this, getSupportFragmentManager(),
                "user", null, "facebook").executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onWhatsappSelected() {
        new InviteTask(FindFriendsActivity.this, getSupportFragmentManager(),
                "user", null, "whatsapp").executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onLineSelected() {
        new InviteTask(FindFriendsActivity.this, getSupportFragmentManager(),
                "user", null, "line").executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onMessengerSelected() {
        new InviteTask(FindFriendsActivity.this, getSupportFragmentManager(),
                "user", null, "others").executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding only to an added fragment lets the Facebook login callback finish when this
        // activity receives the result.
        if (facebookFragment != null && facebookFragment.isAdded()) {
            facebookFragment.onActivityResult(requestCode, resultCode, data);
        }
        // request code 1: QR code scanner
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                AppHelper.handleScanResult(this, data);
            } else if (resultCode == RESULT_CANCELED && data != null) {
                String extraString = data.getStringExtra("ERROR_INFO");
                if (!TextUtils.isEmpty(extraString) && extraString.equalsIgnoreCase("Camera unavailable")) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_header_error)
                            .setMessage(R.string.message_error_OpenCameraError)
                            .setPositiveButton(R.string.label_global_ok, null).show();
                }
            }

        }
    }


    /*****************************************************
     * Button Listener
     ****************************************************/

    OnClickListener backClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the whole screen, from the dismiss icon in menu mode or the back icon in
            // Facebook mode.
            finish();
            System.gc();
        }
    };

    FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {

        @Override
        public void onBackStackChanged() {

            // Case 0 restores the menu look, with a dismiss icon that finishes the activity. Case
            // 1 uses the back icon, whose click pops the back stack, and the title from titleResId. Any
            // other value leaves the action bar unchanged.
            switch (getSupportFragmentManager()
                    .getBackStackEntryCount()) {
                // Example: tapping the Facebook row sets titleResId, commits, and the count goes
                // from 0 to 1, so case 1 shows the Facebook title with a pop action. Back then
                // drops the count to 0 and case 0 restores the menu title and dismiss icon.
                case 0:
                    actionBar.setActionbarPreviousActionImageResource(R.drawable.btn_dismiss);
                    actionBar
                            .setActionbarPreviousActionClickListener(backClickListener);
                    actionBar.setActionbarTitleLabel(R.string.label_FindFriends);
                    break;
                case 1:
                    actionBar.setActionbarPreviousActionImageResource(R.drawable.all_back_48dp);
                    // A new listener object is made on each change to depth 1; it pops a single
                    // entry.
                    actionBar.setActionbarPreviousActionClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            getSupportFragmentManager()
                                    .popBackStack();
                        }
                    });
                    actionBar.setActionbarTitleLabel(titleResId);
                    break;
                default:
                    break;
            }
        }
    };

    OnClickListener menuClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tags come from FindFriendsMenuFragment, which sets "nearby" and "scan" on its bar
            // buttons; a view with no tag does nothing.
            String tag = (String) v.getTag();
            if (!TextUtils.isEmpty(tag)) {
                if (tag.equalsIgnoreCase("nearby")) {
                    // titleResId must be set before the commit, because backStackListener reads it
                    // once the transaction runs.
                    titleResId = R.string.label_DiscoverNearby;
                    if (nearbyFragment == null) {
                        nearbyFragment = new NearbyUsersFragment();
                    }
                    // A second tap while the fragment is shown adds nothing and leaves the back
                    // stack depth at 1.
                    if (!nearbyFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.id_container, nearbyFragment)
                                .addToBackStack("nearby").commit();
                    }
                } else if (tag.equalsIgnoreCase("scan")) {
                    // Request code 1 is the value onActivityResult checks for scanner results.
                    startActivityForResult(new Intent(FindFriendsActivity.this, QRCodeScannerActivity.class), 1);
                }
            }
        }
    };


    OnClickListener facebookClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Set first so that backStackListener's case 1 shows the Facebook title after the
            // commit.
            titleResId = R.string.label_FacebookFriends;
            if (facebookFragment == null) {
                facebookFragment = new FacebookFriendsFragment();
            }
            if (!facebookFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.id_container, facebookFragment)
                        .addToBackStack("facebook").commit();
            }
        }
    };
    OnClickListener qrClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            titleResId = R.string.label_MyQRcode;
            if (qrCodeFragment == null) {
                qrCodeFragment = new QRCodeFragment();
            }
            // Arguments are set only while the fragment isn't added, inside the same guard as the
            // add.
            if (!qrCodeFragment.isAdded()) {
                Bundle args = new Bundle();
                // EXTRA_DATA carries the QR URL for "me", and scanner_enable=false turns off the
                // scanner on this screen.
                args.putString("EXTRA_DATA", UserUris.getQrCodeUrl("me"));
                args.putBoolean("scanner_enable", false);
                qrCodeFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(R.id.id_container, qrCodeFragment)
                        .addToBackStack("qrcode").commit();
            }
        }
    };

    @Override
    public void onScannerButtonClick() {

    }

}
