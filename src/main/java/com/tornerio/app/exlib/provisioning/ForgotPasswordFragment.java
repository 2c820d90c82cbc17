/*
 * Shows a forgot-password screen: one email row and one action button. onCreateView inflates the
 * layout, finds both views and switches the email field to email input. The host fills the labels
 * and the click listener through the setters, which only work after onCreateView, because the
 * fields are null before it. onPause hides the soft keyboard using the email field's window.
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

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;

public class ForgotPasswordFragment extends Fragment {

    BaseRowTextInput emailInput;
    BaseCorneredButton actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout params of the layout's top element are not resolved against
        // container; the fragment machinery attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_forgotpwd, null);

        emailInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_forgotpwd_email);
        actionButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_forgotpwd_action);

        // The email variation changes the keyboard layout only; it does not check the address.
        emailInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs onCreateView to have run, since getEmailField dereferences emailInput.
            // HIDE_NOT_ALWAYS leaves a keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(getEmailField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setEmailInput(String title, String placerholder, String contentString) {
        emailInput.setTitle(title);
        emailInput.setPlaceholder(placerholder);
        emailInput.setContentString(contentString);
    }

    public EditText getEmailField() {
        return emailInput.getContentView();
    }

    public void setActionButton(String title, View.OnClickListener clickListener) {
        actionButton.setTitle(title);
        actionButton.setOnClickListener(clickListener);
    }
}
