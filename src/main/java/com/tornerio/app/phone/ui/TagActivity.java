/*
 * Shows a TagTabsFragment for the hashtag passed in the "tag" extra, under a back-arrow action bar
 * whose title is that hashtag. The date selection callback is accepted but does nothing.
 */
package com.tornerio.app.phone.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.exlib.actionbar.BackImageActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.medias.MediaGridCallback;
import com.tornerio.app.phone.ui.tag.TagTabsFragment;
import com.tornerio.app.phone.util.LogUtils;

public class TagActivity extends FrameActivity
        implements MediaGridCallback {

    private static final String TAG = LogUtils.getTagName(TagActivity.class);

    String tagName;
    BackImageActionBar actionBar;

    TagTabsFragment tagFragment;

    /**
     * Gives FrameActivity a layout that contains the back action bar onCreate looks up.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_back_actionbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBar = (BackImageActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarPreviousActionClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TagActivity.this.finish();
                    }
                });

        // tagName is set only in createFragment, so the title appears only if that ran during
        // super.onCreate and the extra was non-empty.
        if (!TextUtils.isEmpty(tagName)) {
            actionBar.setActionbarTitleLabel(getResources().getString(R.string.all_hashtag_prefix, tagName));
        }
    }

    @Override
    protected Fragment createFragment() {

        if (getIntent().hasExtra("tag")) {

            tagName = getIntent().getStringExtra("tag");
            tagFragment = new TagTabsFragment();
            tagFragment.setTagId(tagName);
        }

        // Returns null when the intent has no "tag" extra.
        return tagFragment;
    }

    @Override
    public void onDateSelected(String[] selectedDates) {

    }
}
