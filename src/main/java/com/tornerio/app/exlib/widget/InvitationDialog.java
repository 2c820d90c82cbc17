/*
 * Extends MessageDialog with a link line and an action button. configure only stores the four
 * values, and onCreateView copies them into the views, so configure has to be called before the
 * view is created.
 */
package com.tornerio.app.exlib.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tornerio.app.exlib.ELibsLog;
import com.tornerio.app.exlib.LayoutRes;
import com.tornerio.app.exlib.ResourceIds;

public class InvitationDialog  extends MessageDialog {
	
	private final static String TAG = ELibsLog.getLogTag(InvitationDialog.class);
	//View fields
	TextView linkView;
	Button actionButton;
	/**
	 * Empty defaults mean an unconfigured dialog shows blank text instead of passing null to
	 * setText.
	 */
	String link = "";
	String actionText = "";
	View.OnClickListener actionListener = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Replaces the parent's layout entirely, so messageView is looked up again here in this
		// layout.
		View view = inflater.inflate(LayoutRes.dialog_invitation, container);
		
		linkView = (TextView)view.findViewById(ResourceIds.id_dialog_link);
		linkView.setText(link);
		messageView = (TextView)view.findViewById(ResourceIds.id_dialog_message);
		messageView.setText(message);
		actionButton = (Button)view.findViewById(ResourceIds.id_dialog_action);
		actionButton.setText(actionText);
		// A null listener leaves the button with no click action.
		actionButton.setOnClickListener(actionListener);
		return view;
	}
	
	/**
	 * Only stores the values; views that already exist are not updated.
	 */
	public void configure(String link, String message, String actionText, View.OnClickListener listener) {
		this.link = link;
		this.message = message;
		this.actionText = actionText;
		this.actionListener = listener;
	}

}
