/*
 * Two-segment toggle, with left as 0 and right as 1. setOnStatus resets both segments and then
 * highlights the chosen one, and the constructor starts with the left one highlighted.
 * setButtonClickListener and clickButton pick a segment by the same index and ignore other values.
 * clickButton only fires the listener, so the highlight changes only through setOnStatus.
 */
package com.tornerio.app.phone.ui.medias;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.phone.R;

public class SortTypeButton extends LinearLayout{
    private TextView leftButton;
    private TextView rightButton;
    /**
     * Used as the fill of the highlighted segment and as the text color of the other one;
     * normalColor plays the opposite role.
     */
    private int highlightColor= getResources().getColor(R.color.warm_grey_145);
    private int normalColor = Color.WHITE;
    public SortTypeButton(Context context) {
        this(context, null);
    }

    public SortTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_sort_type_button, this, true);
        this.leftButton = (TextView)findViewById(R.id.status_button_left);
        this.rightButton = (TextView)findViewById(R.id.status_button_right);

        this.setOnStatus(0);
    }

    public void setOnStatus(int status){
        // Status values other than 0 or 1 change nothing and leave the current highlight.
        switch (status){
            case 0:
                setStatusButton(this.leftButton);
                break;
            case 1:
                setStatusButton(this.rightButton);

                break;
        }
    }

    public void setButtonClickListener(int bottonId, OnClickListener listener){
        switch (bottonId){
            case 0:
                this.leftButton.setOnClickListener(listener);
                break;
            case 1:
                this.rightButton.setOnClickListener(listener);
                break;
        }
    }

    public void clickButton(int buttonId){
        switch (buttonId){
            case 0:
                leftButton.performClick();
                break;
            case 1:
                rightButton.performClick();
                break;
        }
    }

    private void setStatusButton(TextView textView){
        resetButtons();
        ((GradientDrawable)textView.getBackground()).setColor(highlightColor);
        textView.setTextColor(normalColor);
    }

    private void resetButton(TextView textView){
        ((GradientDrawable)textView.getBackground()).setColor(normalColor);
        textView.setTextColor(highlightColor);
    }

    private void resetButtons(){
        resetButton(this.leftButton);
        resetButton(this.rightButton);
    }
}
