/*
 * Lets the user pick a date and time and returns them as one millisecond value. The starting point
 * comes from the optional extra or from the current moment. Date and time pickers are built in
 * code and placed in a scroll view inside the container, and Done combines both pickers' fields
 * into a new Calendar in the device's default time zone.
 */
package com.tornerio.app.phone.ui.create_post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.tornerio.app.exlib.actionbar.LabelActionBar;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.BaseActionbarActivity;

import java.util.Calendar;

/**
 * Picks the post's backdate. Extra "time" (Long, milliseconds, may be missing: now); Done returns
 * RESULT_OK with the picked time under "time" (Long, milliseconds).
 */
public class CreatePostDateActivity extends BaseActionbarActivity {

    DatePicker datePicker;
    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_cactbar);

        Calendar calendar = Calendar.getInstance();
        // Read as a Serializable and cast, so the caller must put a Long here; a missing extra
        // leaves the calendar at now.
        Long time = (Long) getIntent().getSerializableExtra("time");
        if (time != null) {
            calendar.setTimeInMillis(time);
        }

        LinearLayout pickers = new LinearLayout(this);
        pickers.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(this);
        datePicker.setId(R.id.id_create_post_date_picker);
        // Calendar months are zero-based like DatePicker's, so the month passes through unchanged;
        // no change listener is needed because Done reads the pickers directly.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // A backdate lies in the past.
        datePicker.setMaxDate(System.currentTimeMillis());
        pickers.addView(datePicker);
        timePicker = new TimePicker(this);
        timePicker.setId(R.id.id_create_post_time_picker);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        pickers.addView(timePicker);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pickers);
        ((FrameLayout) findViewById(R.id.id_container)).addView(scroll);

        LabelActionBar actionBar = (LabelActionBar) findViewById(R.id.id_actionbar);
        actionBar.setActionbarTitleLabel(R.string.label_CreatePost_backdated_to);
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
                Calendar picked = Calendar.getInstance();
                // clear() zeroes every field, including seconds and milliseconds, so picking 14:05
                // yields exactly 14:05:00.000 rather than carrying over the current seconds.
                picked.clear();
                picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute());
                setResult(RESULT_OK, new Intent().putExtra("time", Long.valueOf(picked.getTimeInMillis())));
                finish();
            }
        });
    }
}
