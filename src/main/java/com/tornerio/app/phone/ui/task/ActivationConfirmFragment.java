/*
 * Shows the step that follows the activation email: a single confirm button. A tap on it goes
 * through ConfirmClickListener and asks the host activity to check activation. The host is
 * captured as an ActivationCheckListener when the fragment attaches, so the listener is in place
 * before any click.
 */
package com.tornerio.app.phone.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerio.app.exlib.button.OptionButton;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.pagelist.BaseListFragment;
import com.tornerio.app.phone.util.LogUtils;

public class ActivationConfirmFragment extends BaseListFragment {
	private static final String TAG = LogUtils.getTagName(ActivationConfirmFragment.class);
	
	ActivationCheckListener listener;
	
	OptionButton confirmButton;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement ActivationCheckListener fails at attach time with a
		// ClassCastException carrying the activity's name, rather than later on the first click.
		try {
			listener = (ActivationCheckListener) getActivity();
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnConfirmClickListener");
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_account_activation_confirm, container, false);
		
		confirmButton = (OptionButton) view.findViewById(R.id.fragment_task_activation_confirm_activation_button);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		return view;
	}
}
