/*
 * Saves a geotag off the main thread and stores the returned id on both the activity and the
 * geotag. It then hands the geotag back as the "geotag" result extra of SetLocationActivity and
 * finishes that activity.
 */
package com.tornerio.app.phone.ui.location_set;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.core.request.GeotagRequest;

class SaveGeotagTask extends AsyncTask<Void, Void, Boolean> {
	final SetLocationActivity activity;
	Geotag geotag;

	public SaveGeotagTask(SetLocationActivity activity, Geotag geotag) {
		this.activity = activity;
		this.geotag = geotag;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {

		GeotagRequest api = new GeotagRequest(
				activity.getBaseContext());

		activity.savedGeotagId = api.saveGeotag(geotag);
		geotag.id = activity.savedGeotagId;

		// Success means the save returned a non-empty id; a null or empty id gives false.
		if (!TextUtils.isEmpty(activity.savedGeotagId)) {
			return true;
		}

		return false;
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);

		// The result is RESULT_OK with the geotag, whichever value doInBackground returned.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("geotag", geotag));
		activity.finish();
	}

}
