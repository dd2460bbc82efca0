/*
 * Turns coordinates into short place-name text with Android's Geocoder. Two caches, built with a
 * one-day lifetime and a size of 512, are keyed by coordinates floored to thousandths.
 * getPlaceNames picks a title by module code and joins two address parts. getLocationInfo picks
 * the address detail level from a map scale step. Both call resolveAddress only when the network
 * is connected and store only non-null results, so offline answers are never cached and are
 * computed again on the next call.
 */
package com.jalnenex.tidyalbum.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.myalbums.cn.R;

import java.io.IOException;
import java.util.List;

/**
 * Place name resolve class
 * <p/>
 */

public class PlaceNameResolver {

    /**
     * coordinateCache keys start with the map scale level and placeCache keys with the module
     * code; both use the same coordinate rounding.
     */
    private static TimedLruCache<String, String[]> coordinateCache = new TimedLruCache<String, String[]>(24 * 60 * 60 * 1000, 512);
    private static TimedLruCache<String, String[]> placeCache = new TimedLruCache<String, String[]>(24 * 60 * 60 * 1000, 512);


    public static String getPlaceName(Context context, double lat, double lon) {
        // Slot 1 holds the joined place text; the title in slot 0 is dropped.
        return getPlaceNames(context, "ff", lat, lon)[1];
    }


    /**
     * Get title and place names, using cache
     */
    public static String[] getPlaceNames(Context context, String moduleName, double lat, double lon) {
        //Modify location accuracy to 3 decimal places
        String cacheKey = moduleName + "." + Math.floor(lat * 1000) + "." + Math.floor(lon * 1000);

        // Math.floor returns a double, so lat 31.23456 and lon 121.47321 give the key
        // "ff.31234.0.121473.0". Negative values round down, so -0.0005 becomes -1.0.
        String[] placeNames = placeCache.get(cacheKey);
        String title = "";
        // An unknown module code leaves the title empty.
        if("ff".equals(moduleName)){
            title = context.getResources().getString(R.string.findmemories_title_far);
        }else if("hh".equals(moduleName)){
            title = context.getResources().getString(R.string.findmemories_title_here);
        }else if("ra".equals(moduleName)){
            title = context.getResources().getString(R.string.findmemories_title_random);
        }
        String address = "";
        
        if (placeNames == null) {

            // When offline, no lookup is made, the text falls back to the "getting info" string,
            // and nothing is cached.
            if (!NetworkStateUtility.isNetworkConnected(context)) {
                address = context.getResources().getString(R.string.location_gettinginfo);
            } else {
                // A value of exactly 0 in either coordinate skips the lookup, so placeNames stays
                // null and the text is empty.
                if (lat != 0 && lon != 0) {
                    // "ff" starts at the sub-locality (index 1), while "hh" and "ra" start at the
                    // thoroughfare (index 0). Other codes look nothing up.
                    if ("ff".equals(moduleName)) {
                        placeNames = resolveAddress(context, lat, lon, 1);
                    }else if ("hh".equals(moduleName)) {
                        placeNames = resolveAddress(context, lat, lon, 0);
                    }else if ("ra".equals(moduleName)) {
                        placeNames = resolveAddress(context, lat, lon, 0);
                    }
                }

                if (placeNames != null) {
                    placeCache.put(cacheKey, placeNames);
                }

            }
        }

        // resolveAddress returns [second, first], so the text reads second then first. For
        // example, thoroughfare "Main St" with sub-locality "Downtown" gives "Downtown Main St",
        // and an empty second part leaves a leading space.
        String[] result = new String[] { title, (placeNames != null && placeNames.length > 0) ? (placeNames[0] + " " + placeNames[1]) : address };
        return result;
    }
    

	/**
	 * Get detailed location info based on map scale level and coordinates
	 * 
     * @param context
     *            the context
	 * @param zoomLevel
	 *            the zoom level
     * @param mapScaleLevel
     *            the map scale level
     * @param lat
     *            the lat
     * @param lon
     *            the lon
     * @param getPlacenameOnly
     *            leave out the status messages
	 * @return the location info
     */
    public static String[] getLocationInfo(Context context, final int zoomLevel, final int mapScaleLevel, double lat,
            double lon, boolean getPlacenameOnly) {
        String[] infoPair = new String[] { "", "" };

        // Both values must be exactly 0.0 to count as no location, unlike getPlaceNames, which
        // skips the lookup when either one is 0.
        if (lat == 0.0 && lon == 0.0) {
            if (getPlacenameOnly) {
                infoPair = new String[] { "", "" };
            } else {
                infoPair = new String[] { "", context.getResources().getString(R.string.location_nolocation) };
            }

            return infoPair;
        }

        //Modify location accuracy to 3 decimal places
        String cacheKey = mapScaleLevel + "." + Math.floor(lat * 1000) + "." + Math.floor(lon * 1000);

        // For example, scale 1000 at the same coordinates gives the key "1000.31234.0.121473.0".
        String[] coordinate = coordinateCache.get(cacheKey);

        if  (coordinate != null) {
            infoPair = coordinate;
        } else {
            // Offline status goes into slot 0 here, while the no-location text above goes into
            // slot 1.
            if (!NetworkStateUtility.isNetworkConnected(context)) {
                if (getPlacenameOnly) {
                    infoPair = new String[] { "", "" };
                } else {
                    infoPair = new String[] { context.getResources().getString(R.string.location_gettinginfo), "" };
                }
            } else {
                // Each step and its paired AppConfig value choose the first address part to
                // consider: 500/457 the thoroughfare, 1000/804 the sub-locality, 10000/8046 the
                // locality, 100000/80467 the admin area, and 1000000/804672 or any other value the
                // country. The sub-admin area (index 3) is never a starting point.
                if (mapScaleLevel == 500 || mapScaleLevel == 457) {
                    infoPair = resolveAddress(context, lat, lon, 0);
                }else if (mapScaleLevel == 1000 || mapScaleLevel == 804) {
                    infoPair = resolveAddress(context, lat, lon, 1);
                }else if (mapScaleLevel == 10000 || mapScaleLevel == 8046) {
                    infoPair = resolveAddress(context, lat, lon, 2);
                }else if (mapScaleLevel == 100000 || mapScaleLevel == 80467) {
                    infoPair = resolveAddress(context, lat, lon, 4);
                }else if (mapScaleLevel == 1000000 || mapScaleLevel == 804672) {
                    infoPair = resolveAddress(context, lat, lon, 5);
                } else {
					//All other scale level
                    infoPair = resolveAddress(context, lat, lon, 5);
                }

                // resolveAddress always returns an array, so its "no place name" text is also
                // stored and served for later calls with the same key.
                if (infoPair != null) {
                    coordinateCache.put(cacheKey, infoPair);
                }
            }
        }

        return infoPair;
    }

    /**
     * Orders address parts from street to country. The first line is the first non-null part at or
     * after startIndex, and the second is the next non-null part that differs from it, after which
     * the loop stops. For example, with startIndex 2, locality null, sub-admin "X" and admin "Y",
     * the result is ["Y", "X"]. Null lines become empty strings.
     */
    private static String[] resolveAddress(final Context context, final double lat, final double lon, final int startIndex) {
        String firstLine = null;
        String secondLine = null;
        
        try {
            Geocoder geocoder = new Geocoder(context);
            // Asks for at most one result and uses only the first.
            List<Address> results = geocoder.getFromLocation(lat, lon, 1);

            Address addr = results != null && results.size() > 0 ? results.get(0) : null;
            if (addr != null) {
                String[] addressValues = new String[] { addr.getThoroughfare(), addr.getSubLocality(),
                        addr.getLocality(), addr.getSubAdminArea(), addr.getAdminArea(), addr.getCountryName() };

                String temp1 = null;
                String temp2 = null;
                
                for (int i = 0; i < addressValues.length; i++) {
                    if (i >= startIndex) {
                        // current line
                        if (addressValues[i] != null && temp1 == null) {
                            temp1 = addressValues[i];
                            firstLine = temp1;
                        }
                        
                        // for available any values as a second line
                        if (addressValues[i] != null) {
                            if (temp1 != null && !temp1.equals(addressValues[i])) {
                                // show only 2 lines; with startIndex 5 no second line is used
                                if (startIndex != 5) {
                                    temp2 = addressValues[i];
                                    secondLine = temp2;
                                }
                                
                                break;
                            }
                        }
                    }
                }

            } else {
                // No address
                firstLine = context.getResources().getString(R.string.location_noplacename);
            }
        } catch (IOException ex) {
            // An I/O failure from the geocoder yields the no-place-name text as the first line,
            // which ends up in slot 1 of the result.
            firstLine = context.getResources().getString(R.string.location_noplacename);

            Log.e("AddressConvertRuleUtil", ex.getMessage(), ex);
        }
        
        return new String[] {
                secondLine == null ? "" : secondLine,
                    firstLine == null ? "" : firstLine
        };
    }
}
