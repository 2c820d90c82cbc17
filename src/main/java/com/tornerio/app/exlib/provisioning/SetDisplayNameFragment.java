/*
 * Shows a screen for entering a display name: one text row and an action button. onCreateView
 * inflates the layout and stores both views, leaving the field's input type as the layout sets it.
 * The host fills the labels and the listener through the setters, and those throw until
 * onCreateView has run. onPause hides the soft keyboard through the display name field's window.
 */
package com.tornerio.app.exlib.provisioning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;

public class SetDisplayNameFragment extends Fragment {

    BaseRowTextInput displayNameInput;
    BaseCorneredButton actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent, so layout params from container are not applied.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_setdspname, null);

        displayNameInput = (BaseRowTextInput) rootView.findViewById(ProvisioningIds.fragment_provisioning_setdspname_dspname);
        actionButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_setdspname_action);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when detached, since the InputMethodManager comes from the activity.
        if (getActivity() != null) {
            // Hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getDisplayNameField().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets the row title, the hint shown while empty, and the starting text.
     */
    public void setDisplayNameInput(String title, String placerholder, String contentString) {
        displayNameInput.setTitle(title);
        displayNameInput.setPlaceholder(placerholder);
        displayNameInput.setContentString(contentString);
    }

    /**
     * Gives the host the live EditText for reading the entered name.
     */
    public EditText getDisplayNameField() {
        return displayNameInput.getContentView();
    }

    public void setActionButton(String title, View.OnClickListener clickListener) {
        actionButton.setTitle(title);
        actionButton.setOnClickListener(clickListener);
    }
}
