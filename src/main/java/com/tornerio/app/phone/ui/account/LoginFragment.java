/*
 * Login screen built on the base library fragment. onViewCreated prefills email and password from
 * AppPreferences and wires the forgot-password link, login button and sign-up link to listeners
 * that call the bound LoginCallback. onAttach requires the host activity to implement
 * LoginCallback and throws ClassCastException otherwise. onDetach restores a shared no-op
 * callback, so clicks after detach do nothing. Each onStart logs a login analytics event before
 * the base start runs.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.util.LogUtils;

public class LoginFragment extends com.tornerio.app.exlib.provisioning.LoginFragment {
    private static final String TAG = LogUtils.getTagName(LoginFragment.class);

    private static LoginCallback nullCallback = new NullLoginCallback();
    LoginCallback callback = nullCallback;

    /**
     * All three listeners are created with the fragment and read callback only when clicked, so
     * they follow attach and detach without being wired again.
     */
    View.OnClickListener forgotPasswordListener = new LoginForgotPasswordClickListener(this);

    View.OnClickListener signInListener = new SignInClickListener(this);

    View.OnClickListener signUpListener = new SignUpClickListener(this);

    @Override
    public void onStart() {
        Analytics.logEvent("login", true);
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginCallback) {
            callback = (LoginCallback) activity;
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
        // Marks the root clickable, so taps on empty areas are consumed by this view and do not
        // pass to whatever lies beneath it.
        view.setClickable(true);
        // Prefills the email and password fields with the values saved in AppPreferences. Sign-in
        // keeps no password there, so the password field is empty unless an older one remains.
        String email = AppPreferences.getUserAccount(getActivity());
        String password = AppPreferences.getUserPassword(getActivity());
        setEmailInput(getResources().getString(R.string.label_UserAccount_SignUp_Email), getResources().getString(R.string.label_global_hint_required), email);
        setPasswordInput(getResources().getString(R.string.label_UserAccount_SignUp_Password), getResources().getString(R.string.label_global_hint_required), password);
        setForgotPasswordLink(getResources().getString(R.string.label_UserAccount_SignIn_ForgetPassword), forgotPasswordListener);
        setLoginButton(getResources().getString(R.string.label_UserAccount_SignUp_BackToLogin), signInListener);
        setSignupLink(getResources().getString(R.string.message_UserAccount_Welcome_SignUp), getResources().getString(R.string.label_UserAccount_SignIn_FreeSignUp), signUpListener);
    }
    /**
     * Rebuilds the password input with the same label and hint as onViewCreated but with a null
     * value in place of the stored password.
     */
    public void clearPasswordError()
    {
        setPasswordInput(getResources().getString(R.string.label_UserAccount_SignUp_Password),getResources().getString(R.string.label_global_hint_required), null);
    }
}
