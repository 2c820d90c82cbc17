/*
 * Hosts a TagEditorFragment and copies the optional "tags" string list from the launching intent
 * into the fragment's arguments. When the extra is absent the bundle is empty and the fragment
 * starts with no tags.
 */
package com.tornerio.app.phone.ui.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.phone.ui.FrameActivity;

public class TagEditorActivity extends FrameActivity {
    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        Bundle args = new Bundle();
        if (intent.hasExtra("tags"))
            args.putStringArrayList("tags", intent.getStringArrayListExtra("tags"));

        TagEditorFragment fragment = new TagEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
