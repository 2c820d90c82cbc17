/*
 * Welcome screen built on the base library fragment. onViewCreated sets the title, an email-login
 * button, a Facebook-login button with its message, and a sign-up link, each wired to a listener
 * that calls the bound WelcomeCallback when tapped. onAttach demands that the activity implement
 * WelcomeCallback and throws ClassCastException otherwise. onDetach puts back a static no-op
 * callback, so taps after detach are ignored.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class WelcomeFragment extends com.tornerio.app.exlib.provisioning.WelcomeFragment {
    private static final String TAG = LogUtils.getTagName(WelcomeFragment.class);

    /**
     * A single static instance is shared by every WelcomeFragment, since it holds no state.
     */
    private static WelcomeCallback nullCallback = new NullWelcomeCallback();
    WelcomeCallback callback = nullCallback;

    /**
     * Listeners are built with the fragment, before onAttach, and look up callback only on click.
     */
    View.OnClickListener loginByEmailListener = new LoginByEmailClickListener(this);

    View.OnClickListener loginByFacebookListener = new LoginByFacebookClickListener(this);

    View.OnClickListener signUpListener = new WelcomeSignUpClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WelcomeCallback) {
            callback = (WelcomeCallback) activity;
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
        setTitle(getResources().getString(R.string.label_UserAccount_Welcome));
        setLoginButton(getResources().getString(R.string.label_UserAccount_Welcome_LoginByEmail), R.drawable.icon_email, loginByEmailListener);
        setFacebookButton(getResources().getString(R.string.label_UserAccount_Welcome_LoginByFB), R.drawable.icon_fb, getResources().getString(R.string.message_UserAccount_Welcome_LoginByFB), loginByFacebookListener);
        setSignupLink(getResources().getString(R.string.message_UserAccount_Welcome_SignUp), getResources().getString(R.string.label_UserAccount_Welcome_SignUp), signUpListener);
    }
}
