/*
 * Shows the sign-up screen: email and password rows, a sign-up button, a login link with its
 * description, and an explanation text. onCreateView inflates the layout, stores the views and
 * sets the keyboard types of both fields. The host then supplies texts and listeners through the
 * setters and may style the explanation through getExplanationView; all of these need onCreateView
 * to have run first. onPause hides the soft keyboard for both fields while the fragment has an
 * activity.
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

public class SignUpFragment extends Fragment {

    BaseRowTextInput emailInput;
    BaseRowTextInput passwordInput;
    BaseCorneredButton signupButton;
    TextView loginLink;
    TextView loginDescription;
    TextView explanation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the layout params of the top element are not resolved against
        // container.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_signup, null);

        emailInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_email);
        passwordInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_password);
        signupButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_action);
        loginLink = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_login);
        loginDescription = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_login_description);
        explanation = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_signup_explaination);

        // Email and password keyboard types replace whatever the BaseRowTextInput layout declared.
        emailInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // getActivity is null after detach, and the InputMethodManager lookup needs it.
        if (getActivity() != null) {
            // Hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getEmailField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Hiding through both fields' tokens closes the keyboard whichever field was focused.
            imm.hideSoftInputFromWindow(getPasswordField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets title, hint and starting text on the email row.
     */
    public void setEmailInput(String title, String placerholder, String contentString) {
        emailInput.setTitle(title);
        emailInput.setPlaceholder(placerholder);
        emailInput.setContentString(contentString);
    }

    public EditText getEmailField() {
        return emailInput.getContentView();
    }

    /**
     * The starting text passed here shows masked because of the password input type.
     */
    public void setPasswordInput(String title, String placeholder, String contentString) {
        passwordInput.setTitle(title);
        passwordInput.setPlaceholder(placeholder);
        passwordInput.setContentString(contentString);
    }

    public EditText getPasswordField() {
        return passwordInput.getContentView();
    }

    public void setSignupButton(String title, View.OnClickListener clickListener) {
        signupButton.setTitle(title);
        signupButton.setOnClickListener(clickListener);
    }

    /**
     * title fills the plain description, linkString the clickable link; only loginLink gets the
     * listener.
     */
    public void setLoginLink(String title, String linkString, View.OnClickListener clickListener) {
        loginDescription.setText(title);
        loginLink.setText(linkString);
        loginLink.setOnClickListener(clickListener);
    }

    /**
     * Returns the live TextView so the host can set its text or styling; it is null before
     * onCreateView.
     */
    public TextView getExplanationView() {
        return explanation;
    }
}
