/*
 * Collects the email address for activation. The field is prefilled with the email stored in
 * AppPreferences. A non-empty stored address is greyed out and locked, and SendClickListener later
 * reads that lock to decide whether a conflict check is needed. The host activity is captured as
 * an EmailSendListener on attach and receives the address to submit.
 */
package com.tornerio.app.phone.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.exlib.button.OptionButton;
import com.tornerio.app.exlib.provisioning.BaseRowTextInput;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

public class ActivationSendFragment extends BaseListFragment {
	private static final String TAG = LogUtils.getTagName(ActivationSendFragment.class);
	
	EmailSendListener listener;
	
	BaseRowTextInput emailInput;
	OptionButton sendButton;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host lacking EmailSendListener fails at attach time with a ClassCastException
			// naming the activity.
			listener = (EmailSendListener) getActivity();
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnSendClickListener");
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_account_activation_send, container, false);
		
		emailInput = (BaseRowTextInput)view.findViewById(R.id.fragment_task_activation_send_email_input);
		emailInput.setContentString(AppPreferences.getEmail(getContext()));
		// Puts the cursor after the prefilled text. With no stored email the length is 0, so the
		// cursor sits at the start and the field stays editable.
		emailInput.getContentView().setSelection(emailInput.getContentView().length());
		if (emailInput.getContentView().length() > 0) {
			emailInput.getContentView().setTextColor(getResources().getColor(R.color.warm_grey_161));
			emailInput.getContentView().setEnabled(false);
		}
		sendButton = (OptionButton) view.findViewById(R.id.fragment_task_activation_send_send_button);
		sendButton.setOnClickListener(new SendClickListener(this));
		return view;
	}
}
