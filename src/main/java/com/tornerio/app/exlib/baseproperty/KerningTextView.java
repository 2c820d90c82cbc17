/*
 * TextView that widens letter spacing by inserting a non-breaking space between characters and
 * horizontally scaling only those spaces. It keeps the caller's plain text in a field of its own
 * and rebuilds the displayed spannable whenever the text or the spacing changes. getText returns
 * that plain text, so callers never see the inserted spaces.
 */
package com.tornerio.app.exlib.baseproperty;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class KerningTextView extends TextView {
	/**
	 * The gap value; a space is scaled to (spacing + 1) / 10 of its normal width.
	 */
	private float spacing = 0;
    /**
     * Holds the caller's unspaced text; getText returns this, not the spaced version on screen.
     * It has no initialiser, which would run after TextView's constructor and reset the text set
     * during it, such as android:text.
     */
    private CharSequence text;

    public KerningTextView(Context context) {
        super(context);
    }

    public KerningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
		applyAttributes(attrs, 0);
    }

    public KerningTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		applyAttributes(attrs, defStyle);
    }
    
    protected void applyAttributes(AttributeSet attrs, int defStyle) {
		if(attrs != null) {			
			TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, StyleableIds.KerningTextView, defStyle, 0);
			try
			{
				// Read as a layout dimension in pixels and stored as a float in spacing.
				int spacingInt = styledAttrs.getLayoutDimension(StyleableIds.KerningTextView_kerning,0);
				String textString = styledAttrs.getString(StyleableIds.KerningTextView_origText); 
				
				this.spacing = spacingInt;
				// Without origText, the text from android:text stays.
				if (textString != null)
					this.text = textString;

				rebuildText();
			} 
			finally 
			{
				styledAttrs.recycle();
			}
		}
	}
    
    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float spacing) {
        Log.i("KerningTextView", "spacing: "+spacing);
        this.spacing = spacing;
        this.rebuildText();
    }

    public void setText(String text) {
        this.text = text;
        this.rebuildText();
    }
    
    @Override
    public void setText(CharSequence text, BufferType type) {
    	this.text = text;
    	this.rebuildText();
    }
    
    @Override
    public CharSequence getText() {
    	return text;
    }

    private void rebuildText() {
Log.i("KerningTextView", (""+getText())+" "+getSpacing());
        // Null text leaves the displayed text unchanged.
        if (this == null || this.text == null)
            return;

        StringBuilder builder = new StringBuilder();
        for(int index = 0; index < this.text.length(); index++) {
            builder.append(this.text.charAt(index));
            if (index+1 < this.text.length()) {
                // A non-breaking space keeps line wrapping from splitting a word at the inserted
                // gaps.
                builder.append("\u00A0");
            }
        }

        SpannableString finalText = new SpannableString(builder.toString());
        // A single character has no gap, so it gets no span.
        if (builder.toString().length() > 1) {
            for(int index = 1; index < builder.toString().length(); index+=2) {
                finalText.setSpan(new ScaleXSpan((this.spacing+1)/10), index, index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Calling super skips this class's override, so the spaced text is not stored back into
        // text or respaced again.
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
