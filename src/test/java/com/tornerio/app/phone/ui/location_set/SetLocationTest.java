/*
 * Drives SetLocationActivity, the place picker, against the test server. setUp grants
 * fine-location permission and fixes the device's last known location. Tests either pick a nearby
 * place from the results list, or type a name, add it as a new place and go through the map and
 * detail steps. Either way the activity finishes with the geotag as its result. shown() polls the
 * results fragment for a text, openNewCafeDetails() is the shared path into the detail step, and
 * PointGeocoder makes the address of a moved marker predictable.
 */
package com.tornerio.app.phone.ui.location_set;

import static com.tornerio.app.TestSupport.context;
import static com.tornerio.app.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.tornerio.app.TestSupport;
import com.tornerio.app.core.models.Geotag;
import com.tornerio.app.exlib.composited.GeotagColumnView;
import com.tornerio.app.phone.R;
import com.tornerio.app.phone.ui.PostsTestSupport;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.Locale;

import stubs.server.Store;
import stubs.server.StubServer;

/** The place picker: nearby and searched places, or a new one saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SetLocationTest {

	StubServer server;
	long me;
	SetLocationActivity activity;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		me = PostsTestSupport.signIn(server);
		// The permission is granted before any test opens the picker.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.03);
		here.setLongitude(121.56);
		// A current timestamp keeps the fix recent.
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void open() {
		// The picker is opened with an empty media id list.
		activity = Robolectric.buildActivity(SetLocationActivity.class,
				new Intent(context(), SetLocationActivity.class).putStringArrayListExtra("mediaID", new java.util.ArrayList<String>())).setup().get();
	}

	/** The view showing text in the places list, once the list shows it. */
	View shown(String text) {
		// A one-element array lets the lambda hand the view back, since captured locals must be
		// effectively final.
		View[] found = new View[1];
		idleUntil(() -> {
			// Settling on each poll lets queued work run before the results are searched again.
			PostsTestSupport.settle();
			found[0] = PostsTestSupport.find(activity.searchFragment.resultsFragment.getView(), text);
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void aTappedNearbyPlaceIsReturned() {
		// The cafe is about 0.001 degrees from the device fix; the second place is far away and
		// should not be listed.
		long cafe = server.store().createGeotag(me, "Cat cafe", 25.031, 121.561, "Main street");
		server.store().createGeotag(me, "Far away", 40.7, -74.0, "");
		open();
		GeotagColumnView row = PostsTestSupport.around(shown("Cat cafe"), GeotagColumnView.class);
		// Nearby rows show a distance ending in " m".
		assertTrue(((TextView) row.findViewById(R.id.geotag_column_subtitle)).getText().toString().endsWith(" m"));
		assertEquals(null, PostsTestSupport.find(activity.searchFragment.resultsFragment.getView(), "Far away"));
		row.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The result intent carries the tapped place's server id.
		assertEquals(String.valueOf(cafe), ((Geotag) shadowOf(activity).getResultIntent().getParcelableExtra("geotag")).id);
	}

	/** Searches "New cafe", adds it as a new place and goes on past the map to its detail step. */
	void openNewCafeDetails() {
		open();
		((SearchView) activity.findViewById(R.id.id_base_searchbar_search)).setQuery("New cafe", false);
		// The add-place row's label is the format string filled with the query. Passing false to
		// setQuery leaves the query unsubmitted, so this row comes from the typed text alone.
		PostsTestSupport.around(shown(context().getString(R.string.label_set_location_add_place_view_text, "New cafe")), GeotagColumnView.class).performClick();
		PostsTestSupport.settle();
		// Next moves past the map step to the detail form.
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		PostsTestSupport.settle();
	}

	@Test
	public void aSearchedNewPlaceIsSavedOnTheServer() {
		openNewCafeDetails();
		assertEquals("New cafe", ((EditText) activity.findViewById(R.id.set_detail_location_name)).getText().toString());
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		idleUntil(activity::isFinishing);
		Geotag geotag = shadowOf(activity).getResultIntent().getParcelableExtra("geotag");
		Store.Geotag saved = server.store().geotags.get(Long.valueOf(geotag.id));
		assertEquals("New cafe", saved.name);
		// The marker was not moved, so the new place takes the latitude of the device fix.
		assertEquals(25.03, saved.lat, 1e-6);
	}

	/** The device's geocoder, which gives each point the address "latitude, longitude". */
	@Implements(Geocoder.class)
	public static class PointGeocoder {
		/**
		 * Replaces Geocoder.getFromLocation while this shadow is active. It ignores maxResults and
		 * returns one address whose first line is the coordinates joined by ", ", so 25.05, 121.6
		 * gives "25.05, 121.6".
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.US);
			address.setAddressLine(0, latitude + ", " + longitude);
			return List.of(address);
		}
	}

	EditText address() {
		return activity.findViewById(R.id.set_detail_location_address);
	}

	@Test
	@Config(shadows = PointGeocoder.class)
	public void aMovedMarkerGivesANewPlaceTheAddressOfItsPointAndKeepsItsTypedName() {
		openNewCafeDetails();
		((EditText) activity.findViewById(R.id.set_detail_location_name)).setText("Corner cafe");
		// The change link opens the marker map over the detail form.
		activity.findViewById(R.id.set_detail_location_change).performClick();
		PostsTestSupport.settle();
		MapView map = activity.markerFragment.getView().findViewById(R.id.change_location_marker_map);
		// Moving the camera moves the place's point; the saved latitude below is expected to be
		// 25.05.
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(25.05, 121.6), 15));
		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		PostsTestSupport.settle();
		// The address fills asynchronously from the geocoder, so it is polled.
		idleUntil(() -> (25.05 + ", " + 121.6).equals(address().getText().toString()));
		// The name typed before the map step survives the round trip.
		assertEquals("Corner cafe", ((EditText) activity.findViewById(R.id.set_detail_location_name)).getText().toString());

		activity.findViewById(R.id.id_actionbar_next_label).performClick();
		idleUntil(activity::isFinishing);
		Store.Geotag saved = server.store().geotags.get(Long.valueOf(((Geotag) shadowOf(activity).getResultIntent().getParcelableExtra("geotag")).id));
		assertEquals("Corner cafe", saved.name);
		assertEquals(25.05 + ", " + 121.6, saved.address);
		assertEquals(25.05, saved.lat, 1e-6);
	}
}
