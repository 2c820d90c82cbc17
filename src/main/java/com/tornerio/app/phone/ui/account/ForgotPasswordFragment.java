/*
 * Forgot-password screen that builds its email field and reset button through the base library
 * fragment and hands the entered email to the host activity. onAttach binds the activity as
 * ForgotPasswordCallback and fails at once if it does not implement it. onDetach puts back a
 * do-nothing callback, so the reset listener never needs a null check.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class ForgotPasswordFragment extends com.tornerio.app.exlib.provisioning.ForgotPasswordFragment {
    private static final String TAG = LogUtils.getTagName(ForgotPasswordFragment.class);

    private static ForgotPasswordCallback nullCallback = new NullForgotPasswordCallback();
    ForgotPasswordCallback callback = nullCallback;

    /**
     * Created along with the instance, before onAttach, and it reads fragment.callback only when
     * tapped, so it always reaches the currently bound callback.
     */
    View.OnClickListener resetClickListener = new ForgotPasswordSubmitClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ForgotPasswordCallback) {
            callback = (ForgotPasswordCallback) activity;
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
        super.setEmailInput(getResources().getString(R.string.label_UserAccount_SignUp_Email), getResources().getString(R.string.label_global_hint_required), null);
        super.setActionButton(getResources().getString(R.string.action_reset_password), resetClickListener);
    }
}
