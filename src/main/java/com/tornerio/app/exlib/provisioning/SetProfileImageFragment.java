/*
 * Shows a profile-picture screen: an image view, a description and two buttons, one to take a
 * picture and one to choose an existing one. onCreateView inflates the layout and stores the
 * views. The host sets the texts and click listeners and places the picture on the exposed
 * ImageView. There is no text field here, so unlike the other provisioning fragments it has no
 * onPause keyboard handling.
 */
package com.tornerio.app.exlib.provisioning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;

public class SetProfileImageFragment extends Fragment {

    ImageView profileImage;
    TextView description;
    BaseCorneredButton takePictureButton;
    BaseCorneredButton chooseExistingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with a null parent, so container's layout params are not applied.
        ViewGroup rootView = (ViewGroup) inflater.inflate(ProvisioningLayouts.fragment_provisioning_setpimage, null);

        profileImage = (ImageView) rootView.findViewById(ProvisioningIds.fragment_provisioning_setpimg_img);
        description = (TextView) rootView.findViewById(ProvisioningIds.fragment_provisioning_setpimg_img_description);

        takePictureButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_setpimg_take_picture);
        chooseExistingButton = (BaseCorneredButton) rootView.findViewById(ProvisioningIds.fragment_provisioning_setpimg_choose_exist);

        return rootView;
    }

    /**
     * Returns the ImageView itself, so callers set the picture on it directly; it is null before
     * onCreateView.
     */
    public ImageView getProfileImage() {
        return profileImage;
    }

    public void setDescription(String title) {
        description.setText(title);
    }

    /**
     * Each button's title and listener are set together; a null listener leaves the button with no
     * click handler.
     */
    public void setTakePictureButton(String title, View.OnClickListener clickListener) {
        takePictureButton.setTitle(title);
        takePictureButton.setOnClickListener(clickListener);
    }

    public void setChooseExistingButton(String title, View.OnClickListener clickListener) {
        chooseExistingButton.setTitle(title);
        chooseExistingButton.setOnClickListener(clickListener);
    }
}
