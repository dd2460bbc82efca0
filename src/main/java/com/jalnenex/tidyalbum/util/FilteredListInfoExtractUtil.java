/*
 * Summarizes groups of photos into FilterSpec records, one per group in list order, with the
 * group's position as hash. Each builder walks a group's photos once, averaging coordinates over
 * photos that have both latitude and longitude. It also collects the lowest, highest and mean of
 * the timestamps divided by 1000. buildInfoFromMap takes an order type and query from a map keyed
 * by the same lists, buildInfo records a group number and level, and buildDateInfo uses
 * lastModified and skips coordinates. Any exception stops the loop and returns the groups built so
 * far.
 */
package com.jalnenex.tidyalbum.util;

import android.util.Log;

import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.jalnenex.tidyalbum.data.model.Photo;
import com.jalnenex.tidyalbum.data.model.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilteredListInfoExtractUtil {

    /**
     * Each list in filteredListArray is looked up in filteredList by the list itself; a list with
     * no entry gives a null TypedValue, and reading its type then throws.
     */
    public static ArrayList<FilterSpec> buildInfoFromMap(HashMap<List<Photo>, TypedValue> filteredList, ArrayList<List<Photo>> filteredListArray) {

        ArrayList<FilterSpec> infoArray = new ArrayList<FilterSpec>();

        try {
            for (int i=0; i<filteredListArray.size(); ++i) {
                double latitude = 0.0f;
                double longitude = 0.0f;
                // Starts above any expected value so the first dated photo replaces it; with no
                // dated photo, endTime keeps 9999999999 and durationMillis stays 0.
                long minTimestamp = 9999999999L;
                long maxTimestamp = 0;
                long timestamp = 0;
                int numWithGPS = 0;
                int numWithDate = 0;

                // The cast needs an ArrayList; any other List type throws ClassCastException and
                // ends the loop through the catch.
                ArrayList<Photo> photos = (ArrayList<Photo>) filteredListArray.get(i);
                TypedValue typedValue = filteredList.get(photos);
                int order = typedValue.type;
                for (int j=0; j<photos.size(); ++j) {
                    Photo photo = photos.get(j);
                    // A coordinate of exactly 0 on either axis counts as no location, so such
                    // photos do not enter the average.
                    if (photo.latitude != 0 && photo.longitude != 0) {
                        ++numWithGPS;
                        latitude += photo.latitude;
                        longitude += photo.longitude;
                    }

                    if (photo.timestamp != 0) {
                        ++numWithDate;
                        long photoTimestamp = photo.timestamp / 1000;
                        timestamp += photoTimestamp;
                        if (photoTimestamp < minTimestamp) {
                            minTimestamp = photoTimestamp;
                        }

                        if (photoTimestamp > maxTimestamp) {
                            maxTimestamp = photoTimestamp;
                        }
                    }
                }

                FilterSpec info = new FilterSpec();
                info.hash = i;
                info.sortOrder = order;
                info.index = photos.size();
                // endTime receives the earliest value and durationMillis the latest, both already
                // divided by 1000.
                info.endTime = minTimestamp;
                info.durationMillis = maxTimestamp;
                // Only order type 0 carries a query string.
                if (order == 0) {
                    info.query = typedValue.value;
                }

                // Example: GPS photos at (10, 20) and (30, 40) give latitude 20 and longitude 30;
                // a zero sum leaves the field at its FilterSpec default.
                if (latitude != 0) {
                    info.latitude = latitude / numWithGPS;
                }

                if (longitude != 0) {
                    info.longitude = longitude / numWithGPS;
                }

                // The start time is the integer mean of the divided timestamps, e.g. 100 and 201
                // give 150.
                if (timestamp != 0) {
                    info.startTime = timestamp / numWithDate;
                }

                infoArray.add(info);
            }
        } catch(Exception ex) {
            Log.e("FilteredListInfoExtractUtil", ex.getMessage(), ex);
        }

        return infoArray;
    }

    /**
     * Same per-group scan as buildInfoFromMap, but tags each record with groupNumber as kind and
     * level as sortKey instead of reading a map.
     */
    public static ArrayList<FilterSpec> buildInfo(int groupNumber, int level, ArrayList<List<Photo>> filteredListArray) {

        ArrayList<FilterSpec> infoArray = new ArrayList<FilterSpec>();

        try {
            for (int i=0; i<filteredListArray.size(); ++i) {
                double latitude = 0.0f;
                double longitude = 0.0f;
                long minTimestamp = 9999999999L;
                long maxTimestamp = 0;
                long timestamp = 0;
                int numWithGPS = 0;
                int numWithDate = 0;

                ArrayList<Photo> photos = (ArrayList<Photo>) filteredListArray.get(i);
                for (int j=0; j<photos.size(); ++j) {
                    Photo photo = photos.get(j);
                    if (photo.latitude != 0 && photo.longitude != 0) {
                        ++numWithGPS;
                        latitude += photo.latitude;
                        longitude += photo.longitude;
                    }

                    if (photo.timestamp != 0) {
                        ++numWithDate;
                        long photoTimestamp = photo.timestamp / 1000;

                        timestamp += photoTimestamp;
                        if (photoTimestamp < minTimestamp) {
                            minTimestamp = photoTimestamp;
                        }

                        if (photoTimestamp > maxTimestamp) {
                            maxTimestamp = photoTimestamp;
                        }
                    }
                }

                FilterSpec info = new FilterSpec();
                info.hash = i;
                info.kind = groupNumber;
                info.sortKey = level;

                info.index = photos.size();
                info.endTime = minTimestamp;
                info.durationMillis = maxTimestamp;

                if (latitude != 0) {
                    info.latitude = latitude / numWithGPS;
                }

                if (longitude != 0) {
                    info.longitude = longitude / numWithGPS;
                }

                // For 1-hour and 6-hour groups the midpoint of the time range is used
                if (groupNumber == 1 && (level == 3600 || level == 21600)) {
                    // With no dated photo, maxTimestamp is still 0, so this test leaves startTime
                    // unset; otherwise, e.g., 100 and 200 give 150 however the photos fall between
                    // them.
                    if (minTimestamp != 0 && maxTimestamp != 0) {
                        info.startTime = (minTimestamp + maxTimestamp) / 2;
                    }
                } else {
                    if (timestamp != 0) {
                        info.startTime = timestamp / numWithDate;
                    }
                }

                infoArray.add(info);
            }
        } catch(Exception ex) {
            Log.e("FilteredListInfoExtractUtil", ex.getMessage(), ex);
        }

        return infoArray;
    }

    /**
     * Date-only variant: takes times from lastModified divided by 1000 and fills no coordinates,
     * so each photo with a non-zero lastModified enters the range and mean.
     */
    public static ArrayList<FilterSpec> buildDateInfo(int groupNumber, int level, ArrayList<List<Photo>> filteredListArray) {

        ArrayList<FilterSpec> infoArray = new ArrayList<FilterSpec>();

        try {
            for (int i=0; i<filteredListArray.size(); ++i) {
                long minTimestamp = 9999999999L;
                long maxTimestamp = 0;
                long timestamp = 0;
                int numWithDate = 0;

                ArrayList<Photo> photos = (ArrayList<Photo>) filteredListArray.get(i);
                for (int j=0; j<photos.size(); ++j) {
                    Photo photo = photos.get(j);

                    if (photo.lastModified != 0) {
                        ++numWithDate;
                        long photoTimestamp = photo.lastModified / 1000;

                        timestamp += photoTimestamp;
                        if (photoTimestamp < minTimestamp) {
                            minTimestamp = photoTimestamp;
                        }

                        if (photoTimestamp > maxTimestamp) {
                            maxTimestamp = photoTimestamp;
                        }
                    }
                }

                FilterSpec info = new FilterSpec();
                info.hash = i;
                info.kind = groupNumber;
                info.sortKey = level;

                info.index = photos.size();
                info.endTime = minTimestamp;
                info.durationMillis = maxTimestamp;

                if (timestamp != 0) {
                    info.startTime = timestamp / numWithDate;
                }

                infoArray.add(info);
            }
        } catch(Exception ex) {
            Log.e("FilteredListInfoExtractUtil", ex.getMessage(), ex);
        }

        return infoArray;
    }
}
