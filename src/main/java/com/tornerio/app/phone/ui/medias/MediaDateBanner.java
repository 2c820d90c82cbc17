/*
 * Banner that shows a date as separate year, month and day texts, with dot separators between
 * them. It is filled from string parts (setDate and getDate, in year, month, day order), from a
 * two-digit year (setYearMonthDay) or from the current date (setToday). reset blanks every text,
 * the dots included. matchesDate compares the shown texts as numbers, so a banner that was reset
 * or only partly filled never matches.
 */
package com.tornerio.app.phone.ui.medias;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

import java.util.GregorianCalendar;
import java.util.Locale;

public class MediaDateBanner extends LinearLayout {
    private TextView yearView;
    private TextView monthView;
    private TextView dayView;
    private TextView monthDotView;
    private TextView dayDotView;

    public MediaDateBanner(Context context) {
        this(context, null);
    }

    public MediaDateBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_media_banner, this, true);
        this.yearView = (TextView)findViewById(R.id.media_date_banner_year);
        this.monthView = (TextView)findViewById(R.id.media_date_banner_month);
        this.dayView = (TextView)findViewById(R.id.media_date_banner_day);
        this.monthDotView = (TextView)findViewById(R.id.media_date_banner_month_dot);
        this.dayDotView = (TextView)findViewById(R.id.media_date_banner_day_dot);
    }

    public String[] getDate(){
        String[] date = new String[]{ this.yearView.getText().toString(),this.monthView.getText().toString(),this.dayView.getText().toString()};
        return date;
    }

    /**
     * date needs at least three entries. An empty entry leaves that text as it was, and the dots
     * are not touched, so a banner cleared by reset shows the numbers without separators.
     */
    public void setDate(String[] date){
        if (!TextUtils.isEmpty(date[0])) {
            this.yearView.setText(date[0]);
        }
        if (!TextUtils.isEmpty(date[1])) {
            this.monthView.setText(date[1]);
        }

        if (!TextUtils.isEmpty(date[2])) {
            this.dayView.setText(date[2]);
        }
    }

    public void setYearMonthDay(int year,int month, int day){
        // The year is taken as a two-digit offset, so (15, 3, 7) shows 2015, 3 and 7, with no zero
        // padding.
        this.yearView.setText(String.valueOf(year +2000) );
        this.monthView.setText(String.valueOf(month));
        this.dayView.setText(String.valueOf(day));
        this.monthDotView.setText("．");
        this.dayDotView.setText("．");
    }

    public void reset() {
        this.yearView.setText("");
        this.monthView.setText("");
        this.dayView.setText("");
        this.monthDotView.setText("");
        this.dayDotView.setText("");
    }

    public void setToday() {
        GregorianCalendar calendar = new GregorianCalendar(Locale.getDefault());
        this.yearView.setText(String.valueOf(calendar.get(GregorianCalendar.YEAR)));
        // Calendar months count from zero, so January reads 0 and is shown as 1.
        this.monthView.setText(String.valueOf(calendar.get(GregorianCalendar.MONTH) + 1));
        this.dayView.setText(String.valueOf(calendar.get(GregorianCalendar.DAY_OF_MONTH)));

        this.monthDotView.setText("．");
        this.dayDotView.setText("．");
    }

    public boolean matchesDate(int year, int month, int day) {
        // Years are compared as shown, so after setYearMonthDay(15, ...) only 2015 matches.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        return !TextUtils.isEmpty(this.yearView.getText().toString())
                && !TextUtils.isEmpty(this.monthView.getText().toString())
                && !TextUtils.isEmpty(this.dayView.getText().toString())
                && Integer.valueOf(this.yearView.getText().toString()) == year
                && Integer.valueOf(this.monthView.getText().toString()) == month
                && Integer.valueOf(this.dayView.getText().toString()) == day;
    }
}
