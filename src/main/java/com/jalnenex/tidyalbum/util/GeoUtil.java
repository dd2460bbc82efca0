/*
 * Geographic helpers for the great-circle distance between two points and the size in degrees of a
 * small step west or south at a point. The step size is found by converting to UTM, shifting the
 * easting or northing and converting back.
 */
package com.jalnenex.tidyalbum.util;

import java.math.BigDecimal;

public class GeoUtil {
    private static double earthRadius = 6371000d; //meters

    // Haversine distance, rounded to one decimal place
    public static double distanceMeters(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);

        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                   Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) *
                   Math.sin(dLng/2) * Math.sin(dLng/2);
        // Example: (0, 0) to (0, 1) gives c of about 0.0174533 radians and a distance of about
        // 111194.9 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double dist = earthRadius * c;

        return roundTo(dist, 1);
    }

    public static double longitudeOffset(double latitude, double longitude, int mile) {
        CoordinateConverter coordinateConverter = new CoordinateConverter();
        // The converter's text is split on spaces; tokens 2 and 3 are parsed as easting and
        // northing, and tokens 0 and 1 are passed back unchanged with the shifted values.
        String[] result = coordinateConverter.latLonToUtm(latitude, longitude).split(" ");

        double east = Double.parseDouble(result[2]);
        double north = Double.parseDouble(result[3]);

        // A mile of 0 or less is treated as 1.
        if(mile < 1) {
            east = east - 1;
        } else {
            east = east - mile;
        }

        double[] latLon = coordinateConverter.utmToLatLon(result[0] + " " + result[1] + " " + east + " " + north);
        double longAndLatBox = longitude - roundTo(latLon[1], 6);

        return roundTo(longAndLatBox, 6);
    }

    public static double latitudeOffset(double latitude, double longitude, int mile) {
        CoordinateConverter coordinateConverter = new CoordinateConverter();
        String[] result = coordinateConverter.latLonToUtm(latitude, longitude).split(" ");

        double east = Double.parseDouble(result[2]);
        double north = Double.parseDouble(result[3]);

        if(mile < 1) {
            north = north - 1;
        } else {
            north = north - mile;
        }

        double[] latLon = coordinateConverter.utmToLatLon(result[0] + " " + result[1] + " " + east + " " + north);
        double longAndLatBox = latitude - roundTo(latLon[0], 6);

        return roundTo(longAndLatBox, 6);
    }

    /**
     * BigDecimal(double) holds the exact binary value, which is rounded half up and parsed back,
     * e.g. roundTo(2.34567, 1) gives 2.3.
     */
    private static double roundTo(double value, int decimals) {
        return Double.parseDouble(new BigDecimal(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).toString());
    }
}
