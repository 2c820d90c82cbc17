/*
 * Supplies a GeotagFragment to FrameActivity, passing on the post id from the launching intent,
 * and logs a geolocation event on each start.
 */
package com.tornerio.app.phone.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tornerio.app.phone.analytics.Analytics;
import com.tornerio.app.phone.ui.geotag.GeotagFragment;

public class GeotagActivity extends FrameActivity {

    GeotagFragment geotagFragment;

    @Override
    protected Fragment createFragment() {

        geotagFragment = new GeotagFragment();

        if (getIntent().hasExtra("EXTRA_ID")) {

            String postId = getIntent().getStringExtra("EXTRA_ID");
            // An extra that is present but holds null leaves the fragment without arguments.
            if (postId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_ID", postId);

                geotagFragment.setArguments(bundle);
            }
        }

        return geotagFragment;
    }

    @Override
    protected void onStart() {
        // Logged before super.onStart, on every start, including a return from the background.
        Analytics.logEvent("geolocation", true);
        super.onStart();
    }
}
