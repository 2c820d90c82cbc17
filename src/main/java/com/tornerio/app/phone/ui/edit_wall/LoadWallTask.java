/*
 * Fetches the wall by the activity's wallId on a background thread. On the main thread it creates
 * the EditWallFragment with that wall under "default_wall" and adds it under the tag "frame".
 * There is no null check, so a failed fetch still adds the fragment with a null wall argument.
 */
package com.tornerio.app.phone.ui.edit_wall;

import android.os.AsyncTask;
import android.os.Bundle;

import com.tornerio.app.core.models.Wall;
import com.tornerio.app.core.request.ApiClient;
import com.tornerio.app.phone.R;

class LoadWallTask extends AsyncTask<Void, Void, Wall> {
    final EditWallActivity activity;

    LoadWallTask(EditWallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Wall doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Wall result) {
        showEditFragment(result);
    }

    protected Wall loadInBackground(Void... params) {
        final ApiClient api = new ApiClient(activity);
        return api.getWall(activity.wallId);
    }

    protected void showEditFragment(Wall wall) {
        // Stored on the activity before the commit so that later callbacks can reach the form.
        activity.editFragment = new EditWallFragment();
        final Bundle args = new Bundle();
        args.putParcelable("default_wall", wall);
        activity.editFragment.setArguments(args);
        // commitAllowingStateLoss lets a result that arrives after state saving still add the
        // form.
        activity.getSupportFragmentManager().beginTransaction()
            .add(R.id.id_container, activity.editFragment, "frame")
            .commitAllowingStateLoss();
    }
}
