/*
 * Shows the welcome screen: a title, a login button, a Facebook button with a description, and a
 * sign-up line. onCreateView inflates the layout and stores the six views. Each setter fills one
 * group of them, and the host must call the setters after onCreateView, since the fields are null
 * before it. There is no text field, so there is no keyboard handling in onPause.
 */
package com.tornerio.app.exlib.provisioning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;

public class WelcomeFragment extends Fragment {

    TextView title;
    BaseCorneredButton loginButton;
    BaseCorneredButton facebookButton;
    TextView facebookDescription;
    TextView signupDescription;
    TextView signupLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params from container are not applied to the root.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_welcome, null);

        title = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_title);
        loginButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_login);
        facebookButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_fb);
        facebookDescription = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_fb_description);
        signupDescription = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_signup_description);
        signupLink = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_welcome_signup);

        return rootView;
    }

    public void setTitle(String titleString) {
        title.setText(titleString);
    }

    /**
     * resourceID is an icon resource handed to BaseCorneredButton along with the title and
     * listener.
     */
    public void setLoginButton(String titleString, Integer resourceID, View.OnClickListener clickListener) {
        loginButton.setTitle(titleString);
        loginButton.setIconResourceID(resourceID);
        loginButton.setOnClickListener(clickListener);
    }

    /**
     * The description goes to a separate TextView; only the button itself receives the listener.
     */
    public void setFacebookButton(String titleString, Integer resourceID, String descrptionString, View.OnClickListener clickListener) {
        facebookButton.setTitle(titleString);
        facebookButton.setIconResourceID(resourceID);
        facebookDescription.setText(descrptionString);
        facebookButton.setOnClickListener(clickListener);
    }

    /**
     * titleString fills the plain description and linkString the clickable link, which alone gets
     * the listener.
     */
    public void setSignupLink(String titleString, String linkString, View.OnClickListener clickListener) {
        signupDescription.setText(titleString);
        signupLink.setText(linkString);
        signupLink.setOnClickListener(clickListener);
    }
}
