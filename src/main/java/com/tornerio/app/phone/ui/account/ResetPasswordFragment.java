/*
 * Collects a display name on a screen built by the SetDisplayNameFragment base. When its action
 * button is pressed, it starts ResetPasswordTask on the thread pool with the field's current text.
 * The task receives the fragment itself, and the host activity is reached only through callback,
 * which points at the activity while attached and at a shared no-op listener otherwise.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.provisioning.SetDisplayNameFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

/**
 * Last sign-up step: the display name. Its action saves the name through ResetPasswordTask. The
 * host must implement ResetPasswordListener, or onAttach throws ClassCastException.
 */
public class ResetPasswordFragment extends SetDisplayNameFragment {
    private static final String TAG = LogUtils.getTagName(ResetPasswordFragment.class);

    private static ResetPasswordListener nullCallback = new ResetPasswordListener() {
        @Override
        public void onPasswordReset() {
        }
    };

    /**
     * Shared no-op default, restored on detach, so a late task result reaches no activity.
     */
    ResetPasswordListener callback = nullCallback;

    View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The text is read at click time, so each press sends whatever the field holds then,
            // including an empty string.
            new ResetPasswordTask(ResetPasswordFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getDisplayNameField().getText().toString());
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResetPasswordListener) {
            callback = (ResetPasswordListener) activity;
        } else {
            throw new ClassCastException(String.format("ERROR! %s's callback not implements", TAG));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = nullCallback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable root consumes touches, so taps do not fall through to views underneath this
        // fragment.
        view.setClickable(true);
        setDisplayNameInput(getResources().getString(R.string.label_set_display_name_title), getResources().getString(R.string.label_set_display_name_hint), null);
        setActionButton(getResources().getString(R.string.action_set_display_name), actionListener);
    }
}
