/*
 * Walls tab: a LabelActionBar whose next action opens a two-item menu for creating a wall or
 * scanning a QR code, above a WallListFragment hosted in the container. Results come back through
 * onActivityResult keyed by request code. 2561 refreshes the wall list on RESULT_OK, and 2562
 * passes a successful scan to AppHelper or shows a camera error for a matching cancel. onCreate
 * derives userId from the base class Uri and uses "me" when none was given.
 */
package com.tornerio.app.phone.ui.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.create_wall.CreateWallActivityNew;
import com.tornerio.app.phone.ui.create_wall.CreateWallBaseActivity;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.ui.qrcode.QRCodeScannerActivity;
import com.tornerio.app.phone.ui.wall.WallListFragment;
import com.tornerio.app.phone.util.AppHelper;
import com.tornerio.app.phone.util.LogUtils;

public class WallFragment extends BaseListFragment {

    private static final String TAG = LogUtils.getTagName(WallFragment.class);

    LabelActionBar actionBar;
    String userId;
    BaseListFragment[] fragments = new BaseListFragment[]{null, null};
    int tabIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // uri is set by the base onCreate, so this must run after super; without a Uri the id
        // falls back to "me".
        if (uri != null)
            userId = UserUris.getUserId(uri);
        else userId = "me";
    }

    @Override
    public void onStart() {
        // Set before super.onStart, which logs the screen under this name.
        screenName = "Walls";
        super.onStart();
    }

    View.OnClickListener addMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The order of these labels fixes the which values handled below: 0 creates a wall, 1
            // opens the scanner.
            final String[] items = new String[]{
                    getActivity().getString(R.string.label_newwall_title),
                    getActivity().getString(R.string.label_action_ScanQRCode)
            };

            // Built non-cancelable, so back or an outside tap does not close it; only the cancel
            // button or a choice does.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setItems(items,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The menu closes before either activity starts.
                                    dialog.dismiss();
                                    switch (which) {
                                        case 0:
                                            Analytics.trackClick(screenName, "create_wall", "action_bar");
                                            Intent intent = new Intent(activity, CreateWallActivityNew.class);
                                            // 2561 marks wall creation; onActivityResult refreshes
                                            // the list when this returns RESULT_OK.
                                            startActivityForResult(intent,
                                                    2561);
                                            break;
                                        case 1:
                                            Analytics.trackClick(screenName, "qrcode_reader", "action_bar");
                                            Intent scannerIntent = new Intent(activity,
                                                    QRCodeScannerActivity.class);
                                            // The scanner is started with "button_enable" set to
                                            // false, and its result returns under 2562.
                                            scannerIntent.putExtra("button_enable", false);
                                            startActivityForResult(scannerIntent,
                                                    2562);
                                    }
                                }
                            }).setNegativeButton(getString(R.string.label_global_cancel),
                            null).setCancelable(false).create();
            // The window's vertical margin, a fraction of screen height, is set before show so the
            // first display uses it.
            dialog.getWindow().getAttributes().verticalMargin = 0.8f;
            dialog.show();
        }
    };

    View.OnClickListener createWallClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens a different wall-creation activity under the same 2561 code, so its successful
            // result refreshes the list the same way.
            Intent intent = new Intent(activity, CreateWallBaseActivity.class);
            startActivityForResult(intent,
                    2561);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_user_wall, null);

        actionBar = (LabelActionBar) view.findViewById(R.id.id_actionbar);

        actionBar.setActionbarNextActionClickListener(addMenuClickListener);
        actionBar.setActionbarNextColor(getResources().getColorStateList(R.color.color_selector_red_red30));
        actionBar.setActionbarTitleLabel(getResources().getString(R.string.category_wall));
        actionBar.setActionbarNextVisibility(View.VISIBLE);

        // The child list is built for the "me" user URI, whatever userId holds.
        Uri uri = UserUris.buildUserUri("me");
        Fragment fragment = new WallListFragment();
        fragment.setArguments(AppHelper.bundleFromUri(uri));

        // No existing child is looked up first, so each onCreateView adds a new WallListFragment
        // under the tag "summary".
        getChildFragmentManager().beginTransaction().
                add(R.id.id_container, fragment, "summary").
                commit();

        // Runs the add at once, so the child is already in the container when the view is
        // returned.
        getChildFragmentManager().executePendingTransactions();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2561 && resultCode == Activity.RESULT_OK) {
            // Takes the fragment currently in the container and reloads it after a wall was
            // created.
            WallListFragment f = (WallListFragment) getChildFragmentManager().findFragmentById(R.id.id_container);
            f.refresh();
        }
        if (requestCode == 2562 && resultCode == Activity.RESULT_OK) {
            // The successful scan's result intent is passed to AppHelper.
            AppHelper.handleScanResult(activity, intent);
        }
        // A cancelled scan shows an alert only when its error extra equals "Camera unavailable",
        // ignoring case; other errors and a null intent show nothing.
        if (requestCode == 2562 && resultCode == Activity.RESULT_CANCELED && intent != null) {
            String error = intent.getStringExtra("ERROR_INFO");
            if (TextUtils.isEmpty(error) == false && error.equalsIgnoreCase("Camera unavailable")) {
                new AlertDialog.Builder(getActivity()).setTitle(
                        R.string.dialog_header_error).setMessage(
                        R.string.message_error_OpenCameraError).setPositiveButton(
                        R.string.label_global_ok, null).show();
            }
        }
    }

}
