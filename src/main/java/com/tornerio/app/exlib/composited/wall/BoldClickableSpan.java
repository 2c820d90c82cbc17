/*
 * Styles a span of text as bold without the underline that ClickableSpan would otherwise draw, and
 * leaves the click action to subclasses.
 */
package com.tornerio.app.exlib.composited.wall;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class BoldClickableSpan extends ClickableSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
		ds.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * A click does nothing here. FeedCardView.setNote overrides this in an anonymous subclass to
	 * open a URI.
	 */
	@Override
	public void onClick(View widget) {
	}

}
