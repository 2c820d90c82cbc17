/*
 * Inflates a fixed account-activation layout into this linear layout and adds no behavior of its
 * own.
 */
package com.tornerio.app.exlib.composited.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.tornerio.app.exlib.LayoutRes;

public class ActivateAccountView extends LinearLayout {

	public ActivateAccountView(Context context) {
		this(context, null);
	}
	
	public ActivateAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The last argument true attaches the inflated views directly as children of this view.
		LayoutInflater.from(getContext()).inflate(LayoutRes.view_activate_account, this, true);
	}

}
