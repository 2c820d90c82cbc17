/*
 * Keeps the newest known device location in the static lastLocation, shared by all callers and
 * updated by the one-shot listener and by getBestLastLocation. getBestLastLocation asks for a
 * fresh single fix when called on the main thread. It then takes the newer of the cached GPS and
 * network fixes, keeping it only if it beats lastLocation. requestLocationIfStale requests a fix
 * only when the cached one is missing or not younger than 300000 ms. Requested fixes arrive later
 * through the listener, so a returned location can lag behind them.
 */
package com.tornerio.app.phone.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

public class LocationUtils {
    private static final String TAG = LogUtils.getTagName(LocationUtils.class);
    /**
     * Registered with a null Looper, so callbacks run on the calling thread's Looper. That is why
     * requests are made only on the main thread, which always has one.
     */
    static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Takes the first fix, and afterwards only replaces the cached fix with a strictly
            // newer one.
            if (lastLocation == null || lastLocation.getTime() < location.getTime())
                lastLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Null until the first fix arrives or a cached provider location is adopted.
     */
    static Location lastLocation;

    public static Location getBestLastLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            try {
                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
                } else {
                    lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
                }
            } catch (SecurityException ex) {
                // A missing permission only shows a toast; the method still goes on to read cached
                // fixes.
                Toast.makeText(context, "Error! without GPS permission :" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        Location gps_loc = null;
        Location net_loc = null;
        try {
            gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException ex) {
            // Without location permission, only the cached fix is considered.
        }
        long gpsTime = gps_loc == null ? 0 : gps_loc.getTime();
        long netTime = net_loc == null ? 0 : net_loc.getTime();
        long lastTime = lastLocation == null ? 0 : lastLocation.getTime();
        // Missing fixes count as time 0. GPS wins only when strictly newer, so ties go to network.
        // With gps 1000, net 2000 and last 1500, the network fix replaces lastLocation. If both
        // are missing, lastLocation stays.
        if ((gpsTime - netTime) > 0) {
            if (gpsTime > lastTime)
                lastLocation = gps_loc;
        } else {
            if (netTime > lastTime)
                lastLocation = net_loc;
        }
        return lastLocation;
    }

    public static boolean requestLocationIfStale(Context context) {
        boolean requested = true;
        long currentTime = System.currentTimeMillis();
        // A fix younger than 300000 ms counts as fresh, and no request is made.
        if (lastLocation != null && (System.currentTimeMillis() - lastLocation.getTime()) < 300000) {
            requested = false;

        } else {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                try {
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        lm.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null);
                        requested = true;
                    } else {
                        lm.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
                        requested = true;
                    }
                } catch (SecurityException ex) {
                    Toast.makeText(context, "Error! without GPS permission :" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    requested = false;
                }
            }
        }
        return requested;
    }
}
