/*
 * Provides a full-size text field where the user types a report reason and returns that text
 * through getReason. The view is built in code rather than inflated from a layout, and the
 * keyboard is raised as soon as the view exists.
 */
package com.tornerio.app.phone.ui.post_interior;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tornerio.app.phone.R;

public class ReportReasonFragment extends Fragment {
    private EditText reasonInput;
    final PostReportActivity activity;
    private String reasonText = "";

    public ReportReasonFragment() {
        this(null);
    }

    public ReportReasonFragment(PostReportActivity reportActivity) {
        super();
        activity = reportActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reasonInput = new EditText(getContext());
        // All four paddings read the same report_reason_fragment_padding dimension, and the field
        // fills its parent on a white background.
        reasonInput.setPadding(
                getResources().getDimensionPixelOffset(R.dimen.report_reason_fragment_padding),
                getResources().getDimensionPixelOffset(R.dimen.report_reason_fragment_padding),
                getResources().getDimensionPixelOffset(R.dimen.report_reason_fragment_padding),
                getResources().getDimensionPixelOffset(R.dimen.report_reason_fragment_padding)
        );
        reasonInput.setGravity(Gravity.START);
        reasonInput.setBackgroundColor(getResources().getColor(android.R.color.white));
        reasonInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        InputFilter[] FilterArray = new InputFilter[1];
        // Typed or pasted text stops at 1024 characters, and longer pasted text is cut to fit.
        FilterArray[0] = new InputFilter.LengthFilter(1024);
        reasonInput.setFilters(FilterArray);
        return reasonInput;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Focus is requested before showSoftInput because the keyboard attaches to the focused
        // field. SHOW_IMPLICIT marks the request as implicit, so the system may choose not to show
        // the keyboard.
        reasonInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reads the field's current text. It works only after onCreateView has run, because that is
     * where reasonInput is assigned.
     */
    public String getReason() {
        return reasonInput.getText().toString();
    }
}
