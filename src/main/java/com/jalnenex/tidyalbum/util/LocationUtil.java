/*
 * Reads the device's last known position without requesting a new fix, trying the GPS provider
 * first and the network provider only when GPS has none.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class LocationUtil {

    public static double[] getLastKnownLocation(Context context) {
        // -1, -1 stays the result when both providers lack a fix or any exception occurs, such as
        // a missing location permission.
        double[] gps = new double[] {-1.00d, -1.00d};

        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                gps[0] = location.getLatitude();
                gps[1] = location.getLongitude();
            } else {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    gps[0] = location.getLatitude();
                    gps[1] = location.getLongitude();
                }
            }
        } catch (Exception ex) {
            Log.e("LocationUtil", ex.getMessage(), ex);
        }

        return gps;
    }
}
