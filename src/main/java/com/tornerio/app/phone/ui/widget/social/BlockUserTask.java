/*
 * Blocks one user through ApiClient on a background thread and then closes the screen. Only the
 * first id passed to execute is sent. Once the call returns, the header's context is finished
 * whatever the result, and that context must be a UserActivity for the cast to succeed.
 */
package com.tornerio.app.phone.ui.widget.social;

import android.os.AsyncTask;

import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.ui.UserActivity;

class BlockUserTask extends AsyncTask<String, Void, Boolean> {

    final UserInfoHeader header;

    BlockUserTask(UserInfoHeader header) {
        this.header = header;
    }

	@Override
	protected Boolean doInBackground(String... userIds) {
		return blockUser(userIds);
	}

    @Override
    protected void onPostExecute(Boolean result) {
        onBlockResult(result);
    }

    protected Boolean blockUser(String... userIds) {
        return new ApiClient(header.context).blockUser(userIds[0]);
    }

    protected void onBlockResult(Boolean booleanResult) {
        super.onPostExecute(booleanResult);

        ((UserActivity)header.context).finish();
    }
};
