/*
 * Picks, from a list of photos, the one whose coordinates lie furthest from a given point, using
 * GeoUtil distance.
 */
package com.jalnenex.tidyalbum.util;

import android.util.Log;

import com.jalnenex.tidyalbum.data.model.Photo;

import java.util.ArrayList;

public class LocationZoneScanner {

    public static Photo findFurthestZone(double latitude, double longitude, ArrayList<Photo> zones) {
        Photo furthestZone = null;
        double distance = 0.0f;

        try {
            for (Photo zone : zones) {
                double distZone = GeoUtil.distanceMeters(latitude, longitude, zone.latitude, zone.longitude);

                // The strict comparison keeps the first of equally distant zones and returns null
                // for an empty list or when every distance is 0.
                if (distZone > distance) {
                    furthestZone = zone;
                    distance = distZone;
                }
            }
        } catch (Exception ex) {
            Log.e("TALocationZoneScanner", ex.getMessage(), ex);
        }

        return furthestZone;
    }
}
