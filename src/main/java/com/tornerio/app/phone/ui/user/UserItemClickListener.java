/*
 * Opens a user's profile when a row in UserListFragment is tapped. It starts an ACTION_VIEW intent
 * for that user's provider URI and logs the click.
 */
package com.tornerio.app.phone.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;
import com.tornerio.app.phone.analytics.Analytics;

class UserItemClickListener implements View.OnClickListener {

	final UserListFragment owner;

	UserItemClickListener(UserListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// bindItemView sets the row's tag to the user id string; a null or empty tag does nothing.
		String id = (String) v.getTag();
		if (!TextUtils.isEmpty(id)) {

			Intent it = new Intent(Intent.ACTION_VIEW,
					UserUris.buildUserUri(id));
			owner.startActivity(it);
			Analytics.trackClick(owner.screenName, "user", "user_set_item");
		}
	}
}
