/*
 * Opens a user's page when an avatar is tapped, reading the user id from the clicked view's tag
 * and asking the adapter to start a view intent for that user's URI.
 */
package com.tornerio.app.phone.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tornerio.app.core.provider.UserUris;

class AvatarClickListener implements View.OnClickListener {

    final UserActivityAdapter adapter;

    AvatarClickListener(UserActivityAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set to the activity's sender id during binding and is null on a fresh view,
        // so a null or empty id results in no navigation.
        String userId = (String) v.getTag();
        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, UserUris.buildUserUri(userId));
            adapter.startActivity(intent);
        }
    }
}
