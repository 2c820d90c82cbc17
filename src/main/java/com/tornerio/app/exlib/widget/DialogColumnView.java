/*
 * A LinearLayout inflates a title-and-subtitle layout into itself. It shows or hides each text
 * view depending on whether the string given to its setter is empty.
 */
package com.tornerio.app.exlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

/**
 * A dialog column with a title and a subtitle; an empty title or subtitle hides its view.
 */
public class DialogColumnView extends LinearLayout {

	private TextView titleView;
	private TextView subtitleView;

	public DialogColumnView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Delegates to the one-argument constructor first, so the views exist before the setters below
	 * touch them.
	 */
	public DialogColumnView(Context context, String title, String subtitle, OnClickListener listener) {
		this(context);
		setTitle(title);
		setSubTitle(subtitle);
		setOnClickListener(listener);
	}

	private void initViews() {
		// Inflating with this view as parent attaches the layout's views as children, which lets
		// the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(LayoutRes.dialog_column_general, this);
		titleView = (TextView) findViewById(ResourceIds.dialog_column_title);
		subtitleView = (TextView) findViewById(ResourceIds.dialog_column_subtitle);
	}

	public void setTitle(String title) {
        // TextUtils.isEmpty treats null and "" alike, and GONE also frees the space the view would
        // take in the layout.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly so a title hidden by an earlier empty value reappears when
            // text is set again.
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
	}

	public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
           subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subTitle);
        }
	}
}
