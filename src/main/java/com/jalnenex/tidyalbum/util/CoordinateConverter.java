/*
 * Both directions are stateless series over the shared WGS84 constants: latLonToUtm takes the zone
 * and band from the degrees and projects about the zone's central meridian, while utmToLatLon
 * reads zone and hemisphere back from the text, finds the footpoint latitude and inverts the
 * series.
 */
package com.jalnenex.tidyalbum.util;

/**
 * WGS84 latitude/longitude to and from UTM, written as "zone band easting northing" (for example
 * "52 S 321000.5 4160000.2"), with the transverse Mercator series to the sixth order.
 */
public class CoordinateConverter {
    /**
     * WGS84 semi-major axis in metres and flattening; E2 and EP2 are the first and second
     * eccentricities squared, and K0 is the UTM scale on the central meridian.
     */
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);
    private static final double EP2 = E2 / (1 - E2);
    private static final double K0 = 0.9996;
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWX";

    public String latLonToUtm(double latitude, double longitude) {
        // For example longitude 127 gives floor(307 / 6) + 1 = 52; the min keeps longitude 180 in
        // zone 60.
        int zone = Math.min(60, (int) Math.floor((longitude + 180) / 6) + 1);
        char band = BANDS.charAt(Math.max(0, Math.min(19, (int) Math.floor((latitude + 80) / 8))));
        double phi = Math.toRadians(latitude);
        double sin = Math.sin(phi), cos = Math.cos(phi), tan = Math.tan(phi);
        double n = A / Math.sqrt(1 - E2 * sin * sin);
        double t = tan * tan;
        double c = EP2 * cos * cos;
        // Longitude offset from the zone's central meridian in radians, scaled by cos φ.
        double a = cos * (Math.toRadians(longitude) - centralMeridian(zone));
        // The 500000 m false easting keeps points west of the central meridian positive.
        double easting = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120) + 500000;
        double northing = K0 * (meridianArc(phi) + n * tan * (a * a / 2
                + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
        // Southern points get the 10000000 m false northing so that northing stays positive.
        if (latitude < 0) {
            northing += 10000000;
        }
        return zone + " " + band + " " + easting + " " + northing;
    }

    /**
     * Returns {latitude, longitude} in degrees. Bands below N are the southern hemisphere.
     */
    public double[] utmToLatLon(String utm) {
        // Expects exactly four fields separated by single spaces: zone, band, easting, northing.
        String[] parts = utm.split(" ");
        int zone = Integer.parseInt(parts[0]);
        double x = Double.parseDouble(parts[2]) - 500000;
        double y = Double.parseDouble(parts[3]);
        // Only the band letter picks the hemisphere: C to M are south, so the false northing is
        // taken off again.
        if (Character.toUpperCase(parts[1].charAt(0)) < 'N') {
            y -= 10000000;
        }
        // Rectifying latitude, using the same leading coefficient as meridianArc.
        double mu = y / K0 / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256));
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu)
                + (1097 * Math.pow(e1, 4) / 512) * Math.sin(8 * mu);
        double sin = Math.sin(phi1), cos = Math.cos(phi1), tan = Math.tan(phi1);
        double n1 = A / Math.sqrt(1 - E2 * sin * sin);
        double r1 = A * (1 - E2) / Math.pow(1 - E2 * sin * sin, 1.5);
        double t1 = tan * tan;
        double c1 = EP2 * cos * cos;
        double d = x / (n1 * K0);
        double lat = phi1 - (n1 * tan / r1) * (d * d / 2
                - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * EP2) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * EP2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = centralMeridian(zone) + (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
                + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * EP2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / cos;
        return new double[]{Math.toDegrees(lat), Math.toDegrees(lon)};
    }

    /**
     * For example zone 52 gives 51 * 6 - 180 + 3 = 129° and zone 1 gives -177°.
     */
    private static double centralMeridian(int zone) {
        return Math.toRadians((zone - 1) * 6 - 180 + 3);
    }

    /**
     * Length of the meridian from the equator to phi in metres, zero at phi = 0.
     */
    private static double meridianArc(double phi) {
        return A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256) * phi
                - (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * E2 * E2 * E2 / 1024) * Math.sin(2 * phi)
                + (15 * E2 * E2 / 256 + 45 * E2 * E2 * E2 / 1024) * Math.sin(4 * phi)
                - (35 * E2 * E2 * E2 / 3072) * Math.sin(6 * phi));
    }
}
