/*
 * Builds the user profile settings screen. onCreateView inflates its layout and stores a
 * profile-image header, a banner photo row, and text rows for display name, username, greeting,
 * first and last name, gender and birthday. Each text row has a full binder that sets its
 * placeholder, content and listener, plus a matching Content setter that replaces only the value
 * after an edit. Two getters hand out the header's and banner's ImageViews so callers can load
 * pictures into them. Every method checks its view for null first, so calls made before
 * onCreateView do nothing or return null.
 */
package com.tornerio.app.exlib.baseproperty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class UserSettingFragment extends Fragment {

    /**
     * The header owns the profile image, its description and a listener that fires on the image
     * rather than the whole row.
     */
    ViewUserSettingHeader profileImageHeader;

    BasePropertyRowView displayNameRow;
    BasePropertyRowView usernameRow;
    BasePropertyRowPureTextView greetingRow;

    BasePropertyRowPhotoView bannerImageRow;
    BasePropertyRowView firstNameRow;
    BasePropertyRowView lastNameRow;
    BasePropertyRowView genderRow;
    BasePropertyRowView birthdayRow;

    public UserSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState){
        // With a null root the inflated view is returned unattached, and the cast assumes the
        // layout root is a ViewGroup.
        ViewGroup v = (ViewGroup) inflater.inflate(LayoutRes.fragment_user_setting, null);

        profileImageHeader = (ViewUserSettingHeader) v.findViewById(ViewResourceIds.fragment_user_setting_profile_image);

        displayNameRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_display_name);
        usernameRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_username);
        greetingRow = (BasePropertyRowPureTextView) v.findViewById(ViewResourceIds.fragment_user_setting_greeting);

        bannerImageRow = (BasePropertyRowPhotoView) v.findViewById(ViewResourceIds.fragment_user_setting_banner_image);
        firstNameRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_first_name);
        lastNameRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_last_name);
        genderRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_gender);
        birthdayRow = (BasePropertyRowView) v.findViewById(ViewResourceIds.fragment_user_setting_birthday);

        return v;
    }

    /**
     * The Integer profileImage is passed straight to the header. The listener goes to the image
     * through setProfileImageOnClickListener, not to the header view itself.
     */
    public void setProfileImage(Integer profileImage, String description, View.OnClickListener onClickListener){
        if(profileImageHeader != null){
            profileImageHeader.setProfileImage(profileImage);
            profileImageHeader.setDescription(description);
            profileImageHeader.setProfileImageOnClickListener(onClickListener);
        }
    }

    /**
     * Returns null until onCreateView has stored the header, so callers loading an image must
     * check the result.
     */
    public ImageView getProfileImageView(){
        return profileImageHeader != null ? profileImageHeader.getProfileImageView() : null;
    }

    /**
     * Binds in the order title, placeholder, content, listener, which each text-row binder below
     * repeats.
     */
    public void setDisplayName(String title, String content, String placeholder, View.OnClickListener listener){
        if(displayNameRow != null){
            displayNameRow.setTitle(title);
            displayNameRow.setPlaceholder(placeholder);
            displayNameRow.setContentString(content);
            displayNameRow.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the value and leaves the title, placeholder and listener from setDisplayName in
     * place.
     */
    public void setDisplayNameContent(String content){
        if(displayNameRow != null){
            displayNameRow.setContentString(content);
        }
    }

    /**
     * Binds the username row with the same four-step order as setDisplayName.
     */
    public void setUsername(String title, String content, String placeholder, View.OnClickListener listener){
        if(usernameRow != null){
            usernameRow.setTitle(title);
            usernameRow.setPlaceholder(placeholder);
            usernameRow.setContentString(content);
            usernameRow.setOnClickListener(listener);
        }
    }

    /**
     * This is the value-only update for the username row.
     */
    public void setUsernameContent(String content){
        if(usernameRow != null){
            usernameRow.setContentString(content);
        }
    }

    /**
     * The greeting row has no title, so only the placeholder, text and listener are bound.
     */
    public void setGreeting(String text, String placeholder, View.OnClickListener listener){
        if(greetingRow != null){
            greetingRow.setPlaceholder(placeholder);
            greetingRow.setContentString(text);
            greetingRow.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the greeting text without touching its placeholder or listener.
     */
    public void setGreetingContent(String content){
        if(greetingRow != null){
            greetingRow.setContentString(content);
        }
    }

    /**
     * Unlike the text rows, the banner takes an Integer handed to setPhoto, and getBannerImageView
     * allows loading the image by other means.
     */
    public void setBannerImage(String title, Integer banner, View.OnClickListener listener){
        if(bannerImageRow != null){
            bannerImageRow.setTitle(title);
            bannerImageRow.setPhoto(banner);
            bannerImageRow.setOnClickListener(listener);
        }
    }

    /**
     * Returns null before onCreateView, in the same way as getProfileImageView.
     */
    public ImageView getBannerImageView(){
        return bannerImageRow != null ? bannerImageRow.getPhotoView() : null;
    }

    /**
     * The first-name binder follows the shared title, placeholder, content, listener order.
     */
    public void setFirstName(String title, String content, String placeholder, View.OnClickListener listener){
        if(firstNameRow != null){
            firstNameRow.setTitle(title);
            firstNameRow.setPlaceholder(placeholder);
            firstNameRow.setContentString(content);
            firstNameRow.setOnClickListener(listener);
        }
    }

    /**
     * This is the value-only update for the first-name row.
     */
    public void setFirstNameContent(String content){
        if(firstNameRow != null){
            firstNameRow.setContentString(content);
        }
    }

    /**
     * The last-name binder has the same shape as setFirstName.
     */
    public void setLastName(String title, String content, String placeholder, View.OnClickListener listener){
        if(lastNameRow != null){
            lastNameRow.setTitle(title);
            lastNameRow.setPlaceholder(placeholder);
            lastNameRow.setContentString(content);
            lastNameRow.setOnClickListener(listener);
        }
    }

    /**
     * This is the value-only update for the last-name row.
     */
    public void setLastNameContent(String content){
        if(lastNameRow != null){
            lastNameRow.setContentString(content);
        }
    }

    /**
     * Gender is bound as a plain text row; any choice UI must come from the supplied listener.
     */
    public void setGender(String title, String content, String placeholder, View.OnClickListener listener){
        if(genderRow != null){
            genderRow.setTitle(title);
            genderRow.setPlaceholder(placeholder);
            genderRow.setContentString(content);
            genderRow.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the shown gender text only.
     */
    public void setGenderContent(String content){
        if(genderRow != null){
            genderRow.setContentString(content);
        }
    }

    /**
     * Birthday is bound as a plain text row, so callers format the date into the content string
     * themselves.
     */
    public void setBirthday(String title, String content, String placeholder, View.OnClickListener listener){
        if(birthdayRow != null){
            birthdayRow.setTitle(title);
            birthdayRow.setPlaceholder(placeholder);
            birthdayRow.setContentString(content);
            birthdayRow.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the shown birthday text only.
     */
    public void setBirthdayContent(String content){
        if(birthdayRow != null){
            birthdayRow.setContentString(content);
        }
    }
}
