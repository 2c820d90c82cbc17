/*
 * Host-activity contract: receives a chosen location and supplies the action button's listener.
 */
package com.tornerio.app.phone.ui.location_set;

import android.view.View;

public interface SearchLocationCallback {
	void onLocationSelected(double lat, double lng);

	View.OnClickListener getActionClickListener();
}
