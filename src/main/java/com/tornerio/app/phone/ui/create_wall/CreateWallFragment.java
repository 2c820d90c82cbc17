/*
 * Drives the wall-creation form rows inherited from AddWallContentFragment. Title and description
 * are edited in dialogs and tags in TagEditorActivity, while category and privacy are handed to
 * the host through CreateWallCallback. Every change ends in notifyCallbacks, which sends the whole
 * state to the host at once. Write privacy is an index into one of two option lists chosen by
 * isPublic. That index picks both the label shown and the value sent as privacyValue, so it is
 * reset whenever isPublic changes.
 */
package com.tornerio.app.phone.ui.create_wall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tornerio.app.exlib.baseproperty.AddWallContentFragment;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.tag.TagEditorActivity;
import com.tornerio.app.phone.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateWallFragment extends AddWallContentFragment {
    private static final String TAG = LogUtils.getTagName(CreateWallFragment.class);

    /**
     * Empty callbacks used while detached, so notifyCallbacks and row clicks never reach a null or
     * stale host.
     */
    private static CreateWallCallback noOpCallbacks = new CreateWallCallback() {
        @Override
        public void onWallDataChanged(String title, String description, List<String> tags, Uri imageUri, boolean isPublic, String privacyValue) {
        }

        @Override
        public void onCategoryClick() {
        }

        @Override
        public void onPrivacyClick() {
        }
    };

    CreateWallCallback callbacks = noOpCallbacks;
    String title;
    String description;
    ArrayList<String> tags;
    Uri imageUri;
    boolean isPublic = true;
    String heading;
    String subheading;
    String[] privacyOptions;
    /**
     * Index into the option labels and into publicPrivacyValues or privatePrivacyValues, which
     * have three and two entries.
     */
    int privacyIndex = 0;
    String privacyValue = "public";
    String[] publicPrivacyValues = new String[]{"public", "followers", "self"};
    String[] privatePrivacyValues = new String[]{"followers", "self"};

    public CreateWallFragment() {
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);

        if (!(a instanceof CreateWallCallback)) {
            throw new ClassCastException(TAG + "'s callback not implemented.");
        }

        callbacks = (CreateWallCallback) a;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        callbacks = noOpCallbacks;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Rows are built from the current field values, so the view shows whatever state the
        // fragment already holds.
        setWallNameVisible(false);
        setTitleRow(getResources().getString(R.string.label_CreateWall_title_Title),
                title,
                getResources().getString(R.string.label_global_hint_required),
                titleClickListener);
        setDescriptionRow(description, getResources().getString(R.string.label_CreateWall_hint_Description), descriptionClickListener);
        setCategory(getResources().getString(R.string.all_category), getResources().getString(R.string.label_global_hint_optional), Integer.valueOf(R.drawable.more), categoryClickListener);
        setTags(getResources().getString(R.string.label_CreateWall_title_Tags), getResources().getString(R.string.label_global_hint_optional), Integer.valueOf(R.drawable.more), tagsClickListener);
        // The option labels follow isPublic, matching the value array that privacyIndex selects
        // from.
        privacyOptions = isPublic ? getResources().getStringArray(R.array.label_global_options_privacy_public) : getResources().getStringArray(R.array.label_global_options_privacy_private);

        setPrivacy(getResources().getString(R.string.label_CreateWall_title_Privacy), isPublic ? getResources().getString(R.string.label_global_privacy_public) : getResources().getString(R.string.label_global_privacy_private), Integer.valueOf(R.drawable.more), privacyClickListener);
        setWritePrivacy(getResources().getString(R.string.label_CreateWall_title_WritePrivacy), privacyOptions[privacyIndex], Integer.valueOf(R.drawable.more), privacyOptionClickListener);
        setBannerVisible(false);

        // The first argument is true when subheading is null or empty.
        setCategoryDescription(TextUtils.isEmpty(subheading), subheading);
    }

    View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final EditText text = new EditText(getActivity());
            text.setSingleLine();
            text.setHint(R.string.label_CreateWall_hint_Title);
            text.setText(title);
            // Places the cursor after the existing text.
            text.setSelection(text.getText().length());
            new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.label_CreateWall_title_Title))
                    .setView(text)
                    .setPositiveButton(getResources().getString(R.string.label_global_done), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only Done stores the text; Cancel leaves title unchanged.
                            title = text.getText().toString();
                            setTitleContent(title);
                            notifyCallbacks();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.label_global_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    };

    View.OnClickListener descriptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final EditText text = new EditText(getActivity());
            text.setLines(5);
            text.setHint(R.string.label_CreateWall_hint_Description);
            // Prefilled with the current description; as with the title, only Done commits it and
            // notifies the host.
            text.setText(description);

            new AlertDialog.Builder(getActivity())
                    .setView(text)
                    .setPositiveButton(getResources().getString(R.string.label_global_done), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            description = text.getText().toString();
                            setDescriptionContent(description);
                            notifyCallbacks();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.label_global_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
    };
    View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The host opens the category list and reports the pick back through updateDetails.
            callbacks.onCategoryClick();
        }
    };
    View.OnClickListener tagsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The current tags go to the editor so it can start from them; the request code 3567
            // is matched in onActivityResult.
            Intent i = new Intent(getContext(), TagEditorActivity.class);
            if (tags != null) {
                i.putExtra("tags", tags);
            }
            startActivityForResult(i, 3567);
        }
    };
    View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The host pushes the privacy page and later calls setPublic with the choice.
            callbacks.onPrivacyClick();
        }
    };

    View.OnClickListener privacyOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String[] temp = isPublic ? getResources().getStringArray(R.array.label_global_options_privacy_public) : getResources().getStringArray(R.array.label_global_options_privacy_private);
            // The Done button only closes the dialog; the choice is applied as soon as an item is
            // tapped.
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(R.string.label_CreateWall_title_WritePrivacy)
                    .setSingleChoiceItems(temp, privacyIndex, privacyOptionSelectedListener)
                    .setNegativeButton(R.string.label_global_done, null)
                    .create();
            // Adjusts the dialog window's transparency and vertical margin; both are set after
            // create() and before show().
            dialog.getWindow().getAttributes().alpha = 0.8f;
            dialog.getWindow().getAttributes().verticalMargin = 0.8f;
            dialog.show();
        }
    };

    DialogInterface.OnClickListener privacyOptionSelectedListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            privacyIndex = which;
            String[] temp = isPublic ? getResources().getStringArray(R.array.label_global_options_privacy_public) : getResources().getStringArray(R.array.label_global_options_privacy_private);
            setWritePrivacyContent(temp[privacyIndex]);
            // Example: public with the second item tapped gives index 1 and privacyValue
            // "followers"; private with the first item also gives "followers".
            privacyValue = isPublic ? publicPrivacyValues[privacyIndex] : privatePrivacyValues[privacyIndex];
            notifyCallbacks();
        }
    };


    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
        if (this.isPublic) {
            setPrivacyContent(getResources().getString(R.string.label_global_privacy_public));
        } else {
            setPrivacyContent(getResources().getString(R.string.label_global_privacy_private));
        }
        // Reset to 0 because the lists differ in size: public index 2 ("self") would overrun the
        // two-entry private list. After the switch, private yields "followers" and public yields
        // "public".
        privacyIndex = 0;
        String[] temp = this.isPublic ? getResources().getStringArray(R.array.label_global_options_privacy_public) : getResources().getStringArray(R.array.label_global_options_privacy_private);
        setWritePrivacyContent(temp[privacyIndex]);
        privacyValue = this.isPublic ? publicPrivacyValues[privacyIndex] : privatePrivacyValues[privacyIndex];
        // This also refreshes the host's stored isPublic and privacyValue, which CreateWallTask
        // later sends.
        notifyCallbacks();
    }

    public void updateDetails(String heading, String title, String subtitle) {
        // heading holds the category id passed by the host; title only updates the visible
        // category row.
        this.heading = heading;
        this.subheading = subtitle;

        setCategoryContent(title);
        // The description row is updated only while attached; otherwise onActivityCreated applies
        // the stored subheading later.
        if (isAdded()) {
            setCategoryDescription(TextUtils.isEmpty(this.subheading), this.subheading);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resends the full state each time the form comes back to the front, so the host's copy
        // and its Done state match the form.
        notifyCallbacks();
    }

    /**
     * Builds a tag string: for example, tags "art" and "city" become "#art #city " with a trailing
     * space. Null tags give null, and an empty list gives an empty string.
     */
    public String formatTags() {
        if (tags == null)
            return null;

        String s = "";

        for (String t : tags) {
            s += "#" + t + " ";
        }

        return s;
    }

    /**
     * Sends all form values together; the host replaces its copy with them.
     */
    void notifyCallbacks() {
        callbacks.onWallDataChanged(title, description, tags, imageUri, isPublic, privacyValue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3567:
                // Results other than RESULT_OK, such as a cancelled editor, keep the previous
                // tags.
                if (resultCode == Activity.RESULT_OK) {
                    tags = data.getStringArrayListExtra("tags");
                    setTagsContent(formatTags());

                    notifyCallbacks();
                }
                break;
        }
    }
}
