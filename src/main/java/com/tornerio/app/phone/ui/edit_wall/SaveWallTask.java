/*
 * Saves the edited wall. In the background it takes the wall from the edit form and sends its
 * fields to updateWall, with the banner URI, the public flag and the privacy value. Back on the
 * main thread, only a true result sets RESULT_OK and finishes. A false or null result leaves the
 * form open so the user can try again.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;

class SaveWallTask extends AsyncTask<Void, Void, Boolean> {
    final EditWallActivity activity;

    SaveWallTask(EditWallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onWallSaved(result);
    }

    protected Boolean saveInBackground(Void... params) {
        // Reads the live wall object from editFragment, so the wall must have loaded before Done
        // is pressed.
        Wall wall = activity.editFragment.getWall();
        final ApiClient api = new ApiClient(activity);
        // Privacy is sent as a small JSON object
        return api.updateWall(wall.id, wall.title,
                            wall.category, wall.hashtags,
                            wall.description, 
                            (activity.editFragment.getBannerUri() == null ? null :
                                activity.editFragment.getBannerUri()),
                            wall.is_public,
                            String.format("{\"value\":\"%s\"}", wall.wall_privacy.value));
    }

    protected void onWallSaved(Boolean success) {
    	// Only a successful save finishes with RESULT_OK. Any other result keeps the screen open.
    	if (Boolean.TRUE.equals(success)) {
            final Intent data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);
        	activity.finish();
    	}
    }
}
