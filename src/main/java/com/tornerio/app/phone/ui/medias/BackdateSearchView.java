/*
 * Compound view for choosing a backdate range. The constructor inflates its layout and then binds
 * two tappable bodies, one for each end, along with their title and subtitle texts. Callers attach
 * click listeners to the bodies and write labels through the setters, which fall back to a string
 * resource placeholder when given null or empty text. They call markStartPicked and markEndPicked
 * once each end is chosen, and isRangePicked becomes true only after both marks; nothing in this
 * class clears them. Both calendars are returned as the view's own objects, so a caller that sets
 * fields on them changes what the view holds.
 */
package com.tornerio.app.phone.ui.medias;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

import java.util.GregorianCalendar;

public class BackdateSearchView extends LinearLayout{
    private RelativeLayout startTimeBody;
    private RelativeLayout endTimeBody;
    private TextView startTimeTitle;
    private TextView startTimeSubtitle;
    private TextView endTimeTitle;
    private TextView endTimeSubtitle;
    private boolean startPicked = false;
    private boolean endPicked = false;
    private GregorianCalendar startCalendar = new GregorianCalendar();
    private GregorianCalendar endCalendar = new GregorianCalendar();

    /**
     * Read in a field initializer, which runs after super(context), so getResources is already
     * usable here.
     */
    private int placeholderColor = getResources().getColor(R.color.warm_grey_145);
    private int valueColor = Color.BLACK;

    public BackdateSearchView(Context context) {
        super(context);
        // Inflation must come first, because bindViews looks the children up with findViewById,
        // which finds nothing before the layout is attached to this view.
        inflateLayout();
        bindViews();
    }

    void inflateLayout(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_media_search_backdate, this, true);
    }

    void bindViews(){
        this.startTimeBody = (RelativeLayout)findViewById(R.id.media_search_start_time_body);
        this.endTimeBody = (RelativeLayout)findViewById(R.id.media_search_end_time_body);
        this.startTimeTitle = (TextView)findViewById(R.id.media_search_start_time_title);
        this.endTimeTitle = (TextView)findViewById(R.id.media_search_end_time_title);
        this.startTimeSubtitle = (TextView)findViewById(R.id.media_search_start_time);
        this.endTimeSubtitle = (TextView)findViewById(R.id.media_search_end_time);
    }

    public GregorianCalendar getStartCalender(){
        return this.startCalendar;
    }

    public GregorianCalendar getEndCalender(){
        return this.endCalendar;
    }

    public void setStartTimeButtonClick(OnClickListener listener){
        this.startTimeBody.setOnClickListener(listener);
    }

    public void setEndTimeButtonClick(OnClickListener listener){
        this.endTimeBody.setOnClickListener(listener);
    }

    public void setStartTimeTitle(String title){
        applyText(startTimeTitle, title,getResources().getString(R.string.media_search_component_start_title),placeholderColor, valueColor);
    }

    public void setEndTimeTitle(String title){
        applyText(endTimeTitle, title,getResources().getString(R.string.media_search_component_end_title),placeholderColor, valueColor);
    }

    public void setStartTimeSubtitle(String subtitle){
        // The colors are passed in the reverse order of the titles: an empty subtitle shows its
        // placeholder in black, and a set subtitle shows in the grey placeholderColor.
        applyText(startTimeSubtitle, subtitle, getResources().getString(R.string.media_search_component_subtitle_holder), valueColor, placeholderColor);
    }

    public void setEndTimeSubtitle(String subtitle){
        applyText(endTimeSubtitle, subtitle, getResources().getString(R.string.media_search_component_subtitle_holder), valueColor, placeholderColor);
    }

    private void applyText(TextView textView, String text, String placeHolder, int placeHolderColor,int textColor){
        // Null and empty text both count as unset and show the placeholder.
        if (TextUtils.isEmpty(text)){
            textView.setText(placeHolder);
            textView.setTextColor(placeHolderColor);
        }else{
            textView.setText(text);
            textView.setTextColor(textColor);
        }
    }

    public void markStartPicked(){
        this.startPicked = true;
    }

    public void markEndPicked(){
        this.endPicked = true;
    }

    public boolean isRangePicked(){
        return this.startPicked & this.endPicked;
    }

}
