/*
 * Shows the login screen: email and password rows, a login button, a forgot-password link and a
 * sign-up line. onCreateView inflates the layout, stores each view and sets the keyboard types of
 * both fields. The host then supplies the texts and listeners through the setters, which throw if
 * called before onCreateView has filled the fields. onPause hides the soft keyboard for both
 * fields when the fragment is attached to an activity.
 */
package com.tornerio.app.exlib.provisioning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;

public class LoginFragment extends Fragment {

    BaseRowTextInput emailInput;
    BaseRowTextInput passwordInput;
    BaseCorneredButton loginButton;
    TextView forgotPasswordLink;
    TextView signupLink;
    TextView signupDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout params of the top element are not applied from container;
        // the returned view is attached by the fragment machinery.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_login, null);

        emailInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_email);
        passwordInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_password);
        forgotPasswordLink = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_forgotpwd);
        loginButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_action);

        signupLink = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_signup);
        signupDescription = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_login_signup_description);

        // Email input gets an email-style keyboard.
        emailInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Password input is masked as it is typed; both calls overwrite any inputType declared in
        // the layout.
        passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // getActivity is null once the fragment is detached, and the InputMethodManager lookup
        // needs it.
        if (getActivity() != null) {
            // Hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getEmailField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Hides through each field's window token, so the keyboard closes whichever field had
            // focus.
            imm.hideSoftInputFromWindow(getPasswordField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Order does not matter here; each call touches a separate property of the email row.
     */
    public void setEmailInput(String title, String placerholder, String contentString) {
        emailInput.setTitle(title);
        emailInput.setPlaceholder(placerholder);
        emailInput.setContentString(contentString);
    }

    public EditText getEmailField() {
        return emailInput.getContentView();
    }

    public void setPasswordInput(String title, String placeholder, String contentString) {
        passwordInput.setTitle(title);
        passwordInput.setPlaceholder(placeholder);
        passwordInput.setContentString(contentString);
    }

    public EditText getPasswordField() {
        return passwordInput.getContentView();
    }

    /**
     * The same TextView shows the title and receives the click.
     */
    public void setForgotPasswordLink(String title, View.OnClickListener clickListener) {
        forgotPasswordLink.setText(title);
        forgotPasswordLink.setOnClickListener(clickListener);
    }

    public void setLoginButton(String title, View.OnClickListener clickListener) {
        loginButton.setTitle(title);
        loginButton.setOnClickListener(clickListener);
    }

    /**
     * title goes to the plain description and linkString to the clickable link; only the link
     * receives clickListener.
     */
    public void setSignupLink(String title, String linkString, View.OnClickListener clickListener) {
        signupDescription.setText(title);
        signupLink.setText(linkString);
        signupLink.setOnClickListener(clickListener);
    }
}
