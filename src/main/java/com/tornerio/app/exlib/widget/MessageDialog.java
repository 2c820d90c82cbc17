/*
 * A title-less dialog fragment shows the message field in a single text view, which is filled once
 * when the view is created.
 */
package com.tornerio.app.exlib.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class MessageDialog extends DialogFragment {
	
	//View fields
	TextView messageView;
	/**
	 * Read only in onCreateView, so it must be assigned before inflation. Subclasses in this
	 * package set it directly.
	 */
	String message = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// A theme of 0 lets DialogFragment pick the default theme for the no-title style.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view =  inflater.inflate(LayoutRes.dialog_message, container);
       messageView = (TextView)view.findViewById(ResourceIds.id_dialog_message);
       messageView.setText(message);
       return view;
	}

}
