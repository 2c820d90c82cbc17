/*
 * Results view contract: toggles its empty state and exposes name and coordinate lists.
 */
package com.tornerio.app.phone.ui.location_set;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface LocationResultsView {
	void setEmptyVisible(boolean b);

	List<String> getNames();
	List<LatLng> getLatLngs();
}
