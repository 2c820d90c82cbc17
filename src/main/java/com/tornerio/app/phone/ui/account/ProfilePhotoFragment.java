/*
 * Profile-photo screen with two states. At first it shows the placeholder avatar, hides the second
 * button and offers choose-existing, which launches MediaSelectActivity. A successful pick stores
 * the URI, previews it, shows the second button as OK wired to the upload, and turns
 * choose-existing into try-again, which TryAgainClickListener reverses. UploadAvatarTask uploads
 * imageUri and, on success, reloads the avatar and tells the bound callback.
 */
package com.tornerio.app.phone.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tornerio.app.exlib.baseproperty.BaseCorneredButton;
import com.tornerio.app.exlib.provisioning.SetProfileImageFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.Picasso;

public class ProfilePhotoFragment extends SetProfileImageFragment {
    private static final String TAG = LogUtils.getTagName(ProfilePhotoFragment.class);

    private static ProfilePhotoCallback nullCallback = new NullProfilePhotoCallback();
    ProfilePhotoCallback callback = nullCallback;

    BaseCorneredButton takePictureButton2;

    /**
     * Null until an image is picked, and set back to null by try-again. Both loadAvatar and the
     * upload read it.
     */
    Uri imageUri;

    View.OnClickListener chooseExistingListener = new ChooseExistingClickListener(this);

    View.OnClickListener confirmListener = new ConfirmClickListener(this);

    View.OnClickListener tryAgainListener = new TryAgainClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ProfilePhotoCallback) {
            callback = (ProfilePhotoCallback) activity;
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
        // Looked up by id in the base layout and possibly null, hence the guard. It stays hidden
        // until an image is chosen.
        takePictureButton2 = (BaseCorneredButton) view.findViewById(R.id.fragment_provisioning_setpimg_take_picture);
        if (takePictureButton2 != null)
            takePictureButton2.setVisibility(View.INVISIBLE);
        setDescription(getString(R.string.message_info_SetProfileImage));
        setChooseExistingButton(getString(R.string.label_button_ChooseExisting), chooseExistingListener);
        loadAvatar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 is the one ChooseExistingClickListener uses. Other codes and
            // cancelled picks leave the screen unchanged.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    imageUri = data.getData();
                    loadAvatar();
                    setDescription(getString(R.string.message_confirm_ChangeProfile));
                    takePictureButton2.setVisibility(View.VISIBLE);
                    setTakePictureButton(getString(R.string.label_global_ok), confirmListener);
                    setChooseExistingButton(getString(R.string.label_button_TryAgain), tryAgainListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads imageUri into the profile image view, cropped to fit and cut to a circle. With a null
     * URI, Picasso shows the placeholder instead.
     */
    final void loadAvatar() {
        Picasso.with(getActivity()).load(imageUri).fit().centerCrop().placeholder(R.drawable.all_user_avatar_placeholder_256dp).transform(new CircleTransformation()).into(getProfileImage());
    }
}
