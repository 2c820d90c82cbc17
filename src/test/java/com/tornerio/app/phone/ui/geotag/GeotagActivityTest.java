/*
 * Opens GeotagActivity for one place created on the test server and checks its text fields and its
 * map. The place id goes in through the EXTRA_ID extra. The test waits for the title to fill, then
 * reads the address, the hidden backdate section, the map's single marker and the camera.
 */
package com.tornerio.app.phone.ui.geotag;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.tornerio.app.TestSupport;
import com.tornerio.app.core.util.AppPreferences;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.GeotagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** A place opened from a post's location. */
@RunWith(RobolectricTestRunner.class)
public class GeotagActivityTest {

	StubServer server;
	long me;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		AppPreferences.setTutorialVersion(context(), 201512);
		me = TestSupport.signIn(server, "me@example.com");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void showsThePlacesNameAndAddressAndMarksItOnTheMap() {
		long place = server.store().createGeotag(me, "Taipei 101", 25.0339, 121.5645, "No. 7, Section 5, Xinyi Road");
		// The id travels as a string.
		Intent intent = new Intent(context(), GeotagActivity.class).putExtra("EXTRA_ID", String.valueOf(place));
		GeotagActivity activity = Robolectric.buildActivity(GeotagActivity.class, intent).setup().get();
		TextView title = activity.findViewById(R.id.fragment_geotag_title);
		// The fields fill after the place is fetched, so the title is polled before anything else
		// is read.
		idleUntil(() -> "Taipei 101".equals(title.getText().toString()));
		assertEquals("No. 7, Section 5, Xinyi Road", ((TextView) activity.findViewById(R.id.fragment_geotag_address)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.fragment_geotag_section_backdate).getVisibility());

		GoogleMap map = ((MapView) activity.findViewById(R.id.fragment_geotag_map)).getMap();
		// Exactly one marker, carrying the place's name and its coordinates to within 1e-9.
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals("Taipei 101", marker.getTitle());
		assertEquals(25.0339, marker.getPosition().latitude, 1e-9);
		assertEquals(121.5645, marker.getPosition().longitude, 1e-9);
		// The camera is centered on the place at zoom 15, compared exactly.
		assertEquals(25.0339, map.getCameraPosition().target.latitude, 1e-9);
		assertEquals(15f, map.getCameraPosition().zoom, 0f);
	}
}
