/*
 * Sign-up screen built on the base library fragment. onViewCreated sets up empty email and
 * password inputs, a sign-up button and a back-to-login link, each wired to a listener that calls
 * the bound SignUpCallback at click time. onAttach requires the activity to implement
 * SignUpCallback and throws ClassCastException otherwise. onDetach reinstalls the shared no-op
 * callback.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.LogUtils;

public class SignUpFragment extends com.tornerio.app.exlib.provisioning.SignUpFragment {
    private static final String TAG = LogUtils.getTagName(SignUpFragment.class);

    private static SignUpCallback nullCallback = new NullSignUpCallback();

    SignUpCallback callback = nullCallback;

    View.OnClickListener submitListener = new SignUpSubmitClickListener(this);

    View.OnClickListener backToLoginListener = new BackToLoginClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SignUpCallback) {
            callback = (SignUpCallback) activity;
        } else {
            // Thrown from onAttach, so attaching to a host that lacks SignUpCallback fails
            // immediately rather than at the first tap.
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
        // Makes the root consume taps on empty areas, so they do not reach views underneath.
        view.setClickable(true);
        super.setEmailInput(getResources().getString(R.string.label_UserAccount_SignUp_Email), getResources().getString(R.string.label_global_hint_required), null);
        super.setPasswordInput(getResources().getString(R.string.label_UserAccount_SignUp_Password), getResources().getString(R.string.label_global_hint_required), null);
        super.setSignupButton(getResources().getString(R.string.label_UserAccount_SignUp_Action), submitListener);
        super.setLoginLink(getResources().getString(R.string.message_UserAccount_SignUp_BackToLogin), getResources().getString(R.string.label_UserAccount_SignUp_BackToLogin), backToLoginListener);
        TextView explanationView = super.getExplanationView();
        explanationView.setText(R.string.message_provisioning_agreement);
        // LinkMovementMethod makes links in the agreement text respond to taps. setText alone
        // would display them without handling clicks.
        explanationView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
