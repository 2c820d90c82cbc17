/*
 * Builds the main settings list and routes each row tap to a listener that holds this fragment.
 * The host activity must implement AppSettingCallback, which receives the QR code row tap; while
 * the fragment is detached, a no-op callback stands in. Logout ends in logout(), which runs a
 * SessionCheckTask whose LogoutTaskCallback restarts the app at TabsActivity on success.
 */
package com.tornerio.app.phone.ui.app_setting;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.tasks.SessionCheckTask;
import com.tornerio.app.phone.util.LogUtils;

public class AppSettingsListFragment extends com.tornerio.app.exlib.baseproperty.AppSettingFragment {
    private static final String LOG_TAG = LogUtils.getTagName(AppSettingsListFragment.class);

    /**
     * The default is kept in its own field so onDetach can restore it. callback is package-private
     * because InvokeCallbackListener reads it directly.
     */
    private AppSettingCallback defaultCallback = new NoopSettingCallback(this);
    AppSettingCallback callback = defaultCallback;

    View.OnClickListener editProfileListener = new OpenUserSettingListener(this);
    View.OnClickListener accountSettingListener = new OpenAccountSettingListener(this);
    View.OnClickListener qrCodeListener = new InvokeCallbackListener(this);
    View.OnClickListener rateAppListener = new RateAppListener(this);
    View.OnClickListener feedbackListener = new FeedbackClickListener(this);
    View.OnClickListener logoutListener = new LogoutClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AppSettingCallback) {
            this.callback = (AppSettingCallback) activity;
        } else {
            // Fails at attach time, so a host without the interface is caught before any row can
            // be tapped.
            throw new ClassCastException(LOG_TAG + "'s callback not implemented.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the departing activity, so a QR tap after detach does nothing.
        this.callback = defaultCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.setEditProfileRow(getResources().getString(R.string.header_edit_profile), R.drawable.more, editProfileListener);
        super.setAccountRow(getResources().getString(R.string.label_setting_title_account), R.drawable.more, accountSettingListener);
        super.setQrCodeRow(getResources().getString(R.string.label_setting_title_my_qr_code), R.drawable.more, qrCodeListener);
        super.setRateRow(getResources().getString(R.string.label_setting_title_rate_app), R.drawable.more, rateAppListener);
        super.setFeedbackRow(getResources().getString(R.string.label_title_feedback_and_support), R.drawable.more, feedbackListener);
        // This label is used only if the package lookup throws. Otherwise, for example,
        // versionName 2.1 with versionCode 34 gives 2.1 (34).
        String version = "v2.0";
        try {
            PackageInfo p = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = p.versionName + " (" + p.versionCode + ")";
        } catch (Exception e) {
            LogUtils.logInfo(LOG_TAG, "get package info error");
            e.printStackTrace();
        }
        super.setVersion(getResources().getString(R.string.label_title_version), version);
        super.setLogout(getResources().getString(R.string.action_logout), logoutListener);
    }

    void logout() {
        LogoutTaskCallback callback = new LogoutTaskCallback(this);
        // Runs on the thread pool rather than the default serial executor, so other queued
        // AsyncTasks cannot hold it back.
        new SessionCheckTask(getActivity(), callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
