/*
 * Asks for confirmation before unfollowing the user shown in UserInfoFragment's header. The
 * dialog's positive button runs UnfollowConfirmListener with the id captured at click time, and
 * cancel does nothing.
 */
package com.tornerio.app.phone.ui.user;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.phone.R;

class UnfollowClickListener implements View.OnClickListener {

	final UserInfoFragment owner;
	UnfollowClickListener(UserInfoFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {		
		// Both fields are filled by bindUser, so clicks before the profile row loads are ignored.
		if (!TextUtils.isEmpty(owner.userId) && !TextUtils.isEmpty(owner.userName)){
			String input_userId = owner.userId;
			new AlertDialog.Builder(owner.context)
			.setMessage(owner.getString(R.string.message_confirm_Unfollow, owner.userName))
			.setPositiveButton(R.string.label_global_yes, new UnfollowConfirmListener(this, input_userId))
			.setNegativeButton(R.string.label_global_cancel, null)
			.show();
		}
	}
}
