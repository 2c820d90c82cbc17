/*
 * Hosts a single EditText in the container under a LabelActionBar whose title comes from the
 * intent. The previous action goes through onBackPressed, which finishes without a result, and the
 * next action returns the current text. The field is set up for URI input, so keyboards offer
 * web-address keys.
 */
package com.tornerio.app.phone.ui.create_post;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;

/**
 * Edits one line of text. Extras "title", "hint" and "content"; Done returns RESULT_OK with the
 * text under "content", back returns RESULT_CANCELED.
 */
public class SingleLineEditActivity extends BaseActionbarActivity {

    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_cactbar);

        editText = new EditText(this);
        // The id lets the EditText save and restore its own text across recreation, which is why
        // the intent's content is applied only on a fresh start; applying it again would overwrite
        // the user's edits.
        editText.setId(R.id.id_single_line_edit_text);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        editText.setHint(getIntent().getStringExtra("hint"));
        if (savedInstanceState == null) {
            editText.setText(getIntent().getStringExtra("content"));
        }
        ((FrameLayout) findViewById(R.id.id_container)).addView(editText, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LabelActionBar actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(getIntent().getStringExtra("title"));
        actionBar.setActionbarPreviousActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBar.setActionbarNextLabel(R.string.label_global_done);
        actionBar.setActionbarNextVisibility(View.VISIBLE);
        actionBar.applyEnabledState();
        actionBar.setActionbarNextActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field still returns RESULT_OK, with an empty string.
                setResult(RESULT_OK, new Intent().putExtra("content", editText.getText().toString()));
                finish();
            }
        });
    }
}
