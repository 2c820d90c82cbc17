/*
 * Builds the profile editing screen on top of a base settings fragment. Each row is filled from
 * the UserSettings profile and gets a click handler that opens a dialog. Display name, greeting,
 * first and last name go through UpdateProfileTask. The username goes through CheckUsernameTask
 * after local checks. Gender and birthday use their own tasks, which write the new value back into
 * profile and refresh the row. Images are picked in MediaSelectActivity and uploaded when it
 * returns, with request code 0 for the profile photo and 1 for the banner. profile must be set in
 * onAttach before onActivityCreated reads it.
 */
package com.tornerio.app.phone.ui.user_setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaSelectActivity;
import com.tornerio.app.phone.util.CircleTransformation;
import com.tornerio.app.phone.util.LogUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class UserSettingFragment extends com.tornerio.app.exlib.baseproperty.UserSettingFragment {

    /**
     * Package-visible so UpdateBirthdayTask can log under this fragment's tag.
     */
    static final String TAG = LogUtils.getTagName(UserSettingFragment.class);



    /**
     * Package-visible because the update tasks write new values into it directly. It is null until
     * onAttach runs.
     */
    UserSettings profile;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        profile = UserSettings.getInstance(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every row below reads profile, so this relies on onAttach having run first.
        super.onActivityCreated(savedInstanceState);

        // display name
        super.setDisplayName(
                getResources().getString(R.string.label_setting_title_displayname),
                profile.getDisplayName(),
                getResources().getString(R.string.label_global_hint_required),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // A new EditText is built on each click, because one view cannot be placed
                        // in two dialogs.
                        final EditText text = new EditText(UserSettingFragment.this.getActivity());
                        text.setSingleLine();
                        text.setHint(getResources().getString(R.string.message_input_hint,
                                getResources().getString(R.string.label_setting_title_displayname)));
                        // The field starts with the current display name, so the user edits it
                        // instead of retyping it.
                        text.setText(profile.getDisplayName());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle(getResources().getString(R.string.label_setting_title_displayname))
                                .setView(text)
                                .setPositiveButton(R.string.label_global_set, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // The display name goes in the first text slot after the
                                        // fragment, with null in the other four. The text is sent
                                        // as typed.
                                        new UpdateProfileTask
                                                (UserSettingFragment.this
                                                        , text.getText().toString()
                                                        , null
                                                        , null
                                                        , null
                                                        , null
                                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }).setNegativeButton(R.string.label_global_cancel, null);
                        builder.show();
                    }
                }
        );

        // user name
        super.setUsername(
                getResources().getString(R.string.label_setting_title_username),
                "@" + profile.getUserName(),
                getResources().getString(R.string.label_global_hint_required),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        final EditText text = new EditText(UserSettingFragment.this.getActivity());
                        text.setSingleLine();
                        text.setHint(getResources().getString(R.string.message_input_hint,
                                getResources().getString(R.string.label_setting_title_username)));
                        text.setText(profile.getUserName());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle(getResources().getString(R.string.label_setting_title_username))
                                .setView(text)
                                .setPositiveButton(R.string.label_global_set, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        final String username = text.getText().toString();
                                        // Names shorter than 4 or longer than 100 characters close
                                        // the dialog with no request and no message, e.g. "abc" (3
                                        // characters) is dropped.
                                        if (username.length() < 4 || username.length() > 100) {
                                            return;
                                        }

                                        // Any character outside the allowed class shows a warning
                                        // dialog, and nothing is sent.
                                        if (!username.matches("[a-zA-Z0-9-_.]*")) {
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle(getResources().getString(R.string.label_global_warning))
                                                    .setMessage
                                                            (getResources().getString(R.string.message_setting_alphanumeric_problem))
                                                    .setPositiveButton(getResources().getString(R.string.label_global_ok), null)
                                                    .show();

                                        } else {
                                            // Only names that passed both checks reach the
                                            // background check, which gets the trimmed-of-nothing
                                            // text as typed.
                                            new CheckUsernameTask(UserSettingFragment.this, username)
                                                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                }).setNegativeButton(R.string.label_global_cancel, null);
                        builder.show();
                    }
                }
        );

        // greeting
        super.setGreeting(
                profile.getGreeting(),
                getResources().getString(R.string.label_setting_hint_greeting),
                greetingClickListener
        );

        // profile image
        super.setProfileImage(
                R.drawable.icon_logo,
                getResources().getString(R.string.label_setting_hint_change_photo),
                photoClickListener
        );

        // banner image
        super.setBannerImage(
                getResources().getString(R.string.label_setting_title_banner_image),
                R.drawable.icon_logo,
                bannerClickListener
        );

        // The profile photo is fetched from the user's profile URL, skipping Picasso's memory
        // cache so a changed photo is not hidden by an old in-memory copy. The tag ties the
        // request to this fragment.
        Picasso.with(getActivity())
                .load(UserUris.getProfileUrl(AppPreferences.getUserId(getActivity())))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .transform(new CircleTransformation(12, 224))
                .tag(UserSettingFragment.this)
                .into(UserSettingFragment.super.getProfileImageView());

        // The banner load uses the same size, crop and cache policy as UploadPhotoTask, so its
        // later refresh matches this first load.
        Picasso.with(getActivity())
                .load(UserUris.getBannerUrl(AppPreferences.getUserId(getActivity())))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(200, 200)
                .centerCrop()
                .tag(UserSettingFragment.this)
                .into(UserSettingFragment.super.getBannerImageView());

        // first name
        super.setFirstName(
                getResources().getString(R.string.label_setting_title_first_name),
                profile.getFirstName(),
                getResources().getString(R.string.label_global_hint_optional),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // A fresh field is built on each click, prefilled with the current first
                        // name.
                        final EditText text = new EditText(UserSettingFragment.this.getActivity());
                        text.setSingleLine();
                        text.setHint(getResources().getString(R.string.message_input_hint,
                                getResources().getString(R.string.label_setting_title_first_name)));
                        // The first-name row is fed by getFirstName(), and its edit goes to slot 4.
                        text.setText(profile.getFirstName());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle(getResources().getString(R.string.label_setting_title_first_name))
                                .setView(text)
                                .setPositiveButton(R.string.label_global_set, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Only the fourth text slot carries a value; the others
                                        // stay null.
                                        new UpdateProfileTask
                                                (UserSettingFragment.this
                                                        , null
                                                        , null
                                                        , null
                                                        , text.getText().toString()
                                                        , null
                                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }).setNegativeButton(R.string.label_global_cancel, null);
                        builder.show();
                    }
                }
        );

        // last name
        super.setLastName(
                getResources().getString(R.string.label_setting_title_last_name),
                profile.getLastName(),
                getResources().getString(R.string.label_global_hint_optional),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // A fresh field is built on each click, prefilled with the current last
                        // name.
                        final EditText text = new EditText(UserSettingFragment.this.getActivity());
                        text.setSingleLine();
                        text.setHint(getResources().getString(R.string.message_input_hint,
                                getResources().getString(R.string.label_setting_title_last_name)));
                        // The last-name row is fed by getLastName(), and its edit goes to slot 5.
                        text.setText(profile.getLastName());

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setTitle(getResources().getString(R.string.label_setting_title_last_name))
                                .setView(text)
                                .setPositiveButton(R.string.label_global_set, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Only the fifth text slot carries a value; the others
                                        // stay null.
                                        new UpdateProfileTask
                                                (UserSettingFragment.this
                                                        , null
                                                        , null
                                                        , null
                                                        , null
                                                        , text.getText().toString()
                                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }).setNegativeButton(R.string.label_global_cancel, null);
                        builder.show();
                    }
                }
        );

        // gender
        super.setGender(
                getResources().getString(R.string.label_setting_title_gender),
                getGenderLabel(),
                getResources().getString(R.string.label_global_hint_optional),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The order female, male matches the values 0 and 1 in getGenderLabel, so
                        // the picked index can be used directly as the gender value.
                        final CharSequence[] items = new CharSequence[]{
                                getResources().getString(R.string.option_gender_female),
                                getResources().getString(R.string.option_gender_male)
                        };

                        // The stored gender marks the checked item; a stored -1 leaves no item
                        // checked.
                        @SuppressWarnings("deprecation")
                        AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                                .setSingleChoiceItems(items, profile.getGender(), genderClickListener)
                                .setNegativeButton(getActivity().getResources().getString(R.string.label_global_cancel), null)
                                .create();

                        // The dialog window is drawn at 80% opacity.
                        dialog.getWindow().getAttributes().alpha = 0.8f;
                        dialog.getWindow().getAttributes().verticalMargin = 0.8f;
                        dialog.show();
                    }
                }
        );

        // birthday
        super.setBirthday(
                getResources().getString(R.string.label_setting_title_birthday),
                getBirthdayLabel(),
                getResources().getString(R.string.label_global_hint_optional),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Without a stored birthday, the picker opens on today's date.
                        final GregorianCalendar calendar = new GregorianCalendar(Locale.getDefault());
                        long dateValue;
                        // The birthday is held in getBirthday() as yyyymmdd, e.g. 19870415.
                        // Values up to 19000000 count as unset.
                        if ((dateValue = profile.getBirthday()) > 19000000) {
                            calendar.set(Calendar.YEAR, (int) (dateValue / 10000));
                            // Calendar months start at 0, so 20011231 gives year 2001, month 12 -
                            // 1 = 11 (December) and day 31.
                            calendar.set(Calendar.MONTH, (int) (dateValue / 100 % 100) - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, (int) (dateValue % 100));
                        }

                        // The picker opens on the date computed above, and its result goes to
                        // birthdayDateListener.
                        final DatePickerDialog dialog = new DatePickerDialog
                                (UserSettingFragment.this.getActivity()
                                        , birthdayDateListener
                                        , calendar.get(Calendar.YEAR)
                                        , calendar.get(Calendar.MONTH)
                                        , calendar.get(Calendar.DAY_OF_MONTH)
                                );

                        dialog.getWindow().getAttributes().alpha = 0.8f;
                        dialog.getWindow().getAttributes().verticalMargin = 0.2f;
                        dialog.show();
                    }
                }
        );
    }

    /**
     * Maps the stored gender to its text: 0 is female, 1 is male, and any other value gives null.
     */
    String getGenderLabel() {
        String genderLabel;
        switch (profile.getGender()) {
            case 0:
                genderLabel = getResources().getString(R.string.option_gender_female);
                break;
            case 1:
                genderLabel = getResources().getString(R.string.option_gender_male);
                break;
            default:
                genderLabel = null;
        }

        return genderLabel;
    }

    /**
     * Gives "month-day, year" without zero padding for values strictly between 19000000 and
     * 21000000, e.g. 20011231 → month 12, day 31, year 2001 → "12-31, 2001". Any other value gives
     * null.
     */
    String getBirthdayLabel() {
        String birthdayLabel;
        if (profile.getBirthday() > 19000000 && profile.getBirthday() < 21000000) {
            int day = (int) (profile.getBirthday() % 100);
            int month = ((int) (profile.getBirthday() / 100)) % 100;
            int year = (int) (profile.getBirthday() / 10000);
            birthdayLabel = String.format("%d-%d, %d", month, day, year);
        } else {
            birthdayLabel = null;
        }

        return birthdayLabel;
    }

    /**
     * Opens a multi-line editor for the greeting. Unlike the other text dialogs, it has no title.
     */
    View.OnClickListener
            greetingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            final EditText text = new EditText(UserSettingFragment.this.getActivity());
            // The greeting is read from getGreeting(). Five lines leave room for longer text than
            // the single-line fields.
            text.setLines(5);
            text.setHint(R.string.label_setting_hint_greeting);
            text.setText(profile.getGreeting());

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setView(text)
                    .setPositiveButton(R.string.label_global_set, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The greeting is sent in the third text slot, with null in the
                            // others.
                            new UpdateProfileTask
                                    (UserSettingFragment.this
                                            , null
                                            , null
                                            , text.getText().toString()
                                            , null
                                            , null
                                    ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton(R.string.label_global_cancel, null);
            builder.show();
        }
    };

    DatePickerDialog.OnDateSetListener
            birthdayDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Reverses the split done in the birthday click handler: year 2001, monthOfYear 11,
            // day 31 → 20010000 + 1200 + 31 = 20011231.
            long dateValue = year * 10000L + (monthOfYear + 1) * 100L + dayOfMonth;
            // Picking the date that is already stored sends no request.
            if (dateValue != profile.getBirthday()) {
                new UpdateBirthdayTask(UserSettingFragment.this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dateValue);
            }
        }
    };

    DialogInterface.OnClickListener
            genderClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // which is the index of the tapped item, and it is also the gender value. Tapping the
            // current choice sends nothing, but the dialog closes either way.
            if (which != profile.getGender()) {
                new UpdateGenderTask(UserSettingFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, which);
            }
            dialog.dismiss();
        }
    };

    View.OnClickListener
            photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserSettingFragment.this.getActivity(),
                            MediaSelectActivity.class);
            // Request code 0 tells onActivityResult to treat the picked image as the profile
            // photo.
            UserSettingFragment.this.startActivityForResult(intent, 0);
        }
    };

    View.OnClickListener
            bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(UserSettingFragment.this.getActivity(),
                            MediaSelectActivity.class);
            // Request code 1 tells onActivityResult to treat the picked image as the banner.
            UserSettingFragment.this.startActivityForResult(intent, 1);
        }
    };

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Each request code asks for confirmation before uploading. Other codes, and any result
        // that is not RESULT_OK, are ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.message_confirm_ChangeProfile)
                        .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The Uri is read from the result intent only when the user
                                // confirms, so declining starts no upload.
                                Uri uri = intent.getData();

                                new UploadAvatarTask(UserSettingFragment.this)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
                            }
                        })
                        .setNegativeButton(R.string.label_global_no, null)
                        .show();
            }

        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.message_confirm_ChangeBanner)
                        .setPositiveButton(R.string.label_global_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Confirmed banners go to UploadPhotoTask, which uploads the image
                                // and then reloads the banner view.
                                Uri uri = intent.getData();

                                new UploadPhotoTask(UserSettingFragment.this)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
                            }
                        })
                        .setNegativeButton(R.string.label_global_no, null)
                        .show();
            }
        }
    }


}
