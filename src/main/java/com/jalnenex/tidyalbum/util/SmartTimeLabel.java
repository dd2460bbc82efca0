/*
 * Builds the header label for a filtered group of photos, choosing the text by the filter's sort
 * order: the filter's query text, a reverse-geocoded place name, or a formatted date range.
 * formatTimeLabel dispatches to the helpers and falls back to the date range whenever a place
 * lookup yields the no-place resource string or nothing. Times are read as epoch seconds, loaded
 * into Calendar objects in the default time zone, and compared by year, month and day of year.
 * Every date piece is rendered through formatDate, which takes its pattern from a string resource.
 */
package com.jalnenex.tidyalbum.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.jalnenex.tidyalbum.data.model.FilterSpec;
import com.myalbums.cn.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Suppresses the lint warning for building SimpleDateFormat without an explicit locale, since
 * formatDate does this with patterns taken from resources.
 */
@SuppressLint("SimpleDateFormat")
public class SmartTimeLabel {

    private static TimedLruCache<String, String[]> cache = new TimedLruCache<String, String[]>(1000L * 60 * 5);

    /**
     * Sort order 0 returns the query unchanged; 2 looks up the place without the distance rule; 1
     * looks it up with the distance rule; any other value formats dates. A currentLat or
     * currentLng of -1 means no current position is known.
     */
    public static String formatTimeLabel(Context context, FilterSpec filter, double currentLat, double currentLng) {

        // 0: 自定义名称, 2: 按地点, 1: 按地点（按与当前位置的距离选用国家或城市）, 其他: 按时间

        String header = "";
        Log.d("SMART", "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@>" + filter.sortOrder);
        try {
            if (filter.sortOrder == 0) {
                return getCustomName(context, filter);
            } else if (2 == filter.sortOrder) {

                header = lookupPlaceName(context, filter, false, currentLat, currentLng);
                // The comparison ignores case, so either the no-place marker or a null or empty
                // name leads to the date-range header.
                if (StringHelper.equalsNullSafe(header, context.getResources().getString(R.string.location_noplacename)) || StringHelper.isEmpty(header)) {
                    header = formatDateRange(context, filter);
                }
            } else if (1 == filter.sortOrder) {

                header = lookupPlaceName(context, filter, true, currentLat, currentLng);
                if (StringHelper.equalsNullSafe(header, context.getResources().getString(R.string.location_noplacename)) || StringHelper.isEmpty(header)) {
                    header = formatDateRange(context, filter);
                }
            } else {
                header = formatDateRange(context, filter);
            }
        } catch (Exception e) {
            Log.e("TimeConvertRuleUtil", e.getMessage(), e);
        }
        return header;
    }

    private static String getCustomName(Context context, FilterSpec filter) {
        return filter.query;
    }

    /**
     * Reverse-geocodes the filter's coordinates, asking for at most one result. It returns the
     * no-place resource string when there is no result or the lookup throws IOException, and
     * returns "" when no usable field is found.
     */
    private static String lookupPlaceName(Context context, FilterSpec filter, boolean groupByCountry, double currentLat, double currentLng) {
        // 按区域 且与当前位置的距离不小于500公里 用城市命名
        // 按区域 且与当前位置的距离不小于1000公里 用国家命名
        String address1 = null;
        String address2 = null;
        String placeLable = "";

        Log.d("SMART", "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ currentLat>" + currentLat);
        Log.d("SMART", "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ currentLon>" + currentLng);

        try {
            Geocoder gc = new Geocoder(context);
            List<Address> addressList = gc.getFromLocation(filter.latitude, filter.longitude, 1);
            Address address = addressList != null && addressList.size() > 0 ? addressList.get(0) : null;
            if (address != null) {
                // The distance rule applies only when country grouping is requested and neither
                // current coordinate is -1. For example, 700 km returns the locality, 1,200 km
                // returns the country name, and 300 km goes on to the field scan.
                if (groupByCountry && currentLat != -1 && currentLng != -1) {
                    double distance = GeoUtil.distanceMeters(currentLat, currentLng, filter.latitude, filter.longitude);
                    if (distance >= 1E6) {
                        // lable  国家
                        placeLable = address.getCountryName();
                        return placeLable;
                    } else if (distance >= 500 * 1000L) {
                        // lable  城市
                        placeLable = address.getLocality();
                        return placeLable;
                    }
                }
                String[] result = new String[]{
                        address.getThoroughfare(),
                        address.getSubLocality(),
                        address.getLocality(),
                        address.getSubAdminArea(),
                        address.getAdminArea(),
                        address.getCountryName(),
                };
                // Indexes 0 and 1, the thoroughfare and sub-locality, are skipped, so address2
                // becomes the first non-null of locality, sub-admin area, admin area and country.
                for (int i = 0; i < result.length; i++) {
                    if (i >= 2) {// 跳过街道和区级

                        if (result[i] != null && address2 == null) {
                            address2 = result[i];
                        }
                        // address1 takes the next value that is not the same reference as address2
                        // and ends the scan; only address2 is returned.
                        if (result[i] != null && address2 != null && address2 != result[i]) {
                            address1 = result[i];
                            break;
                        }
                    }
                }
            } else {
                address2 = context.getResources().getString(R.string.location_noplacename);
            }

        } catch (IOException e) {
            address2 = context.getResources().getString(R.string.location_noplacename);
            Log.e("TimeConvertRuleUtil", e.getMessage(), e);
        }
        // Nulls are turned into "" so the caller's emptiness test catches a missing name.
        if (address1 == null) {
            address1 = "";
        }
        if (address2 == null) {
            address2 = "";
        }
        Log.d("SMART", "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ address1>" + address1);
        Log.d("SMART", "<@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ address2>" + address2);
        return address2;
    }

    /**
     * Reads filter.endTime as the range start and filter.durationMillis as the range end, both as
     * seconds (multiplied by 1000). The rules below run in order, and each one acts only while
     * header is still empty, so the first match wins.
     */
    private static String formatDateRange(Context context, FilterSpec filter) {
        // 时间以秒为单位

        String header = "";
        Long sn = System.currentTimeMillis();

        long start = filter.endTime;
        long end = filter.durationMillis;
        Calendar now = Calendar.getInstance();
        Calendar astart = Calendar.getInstance();
        Calendar aend = Calendar.getInstance();
        now.setTimeInMillis(sn);
        astart.setTimeInMillis(start * 1000L);
        aend.setTimeInMillis(end * 1000L);

        // Each group holds the year, then the zero-based month, then the day of year, taken for
        // now, the start and the end.
        int now_doy = now.get(Calendar.YEAR);
        int doy_cs = astart.get(Calendar.YEAR);
        int doy_ce = aend.get(Calendar.YEAR);

        int now_moy = now.get(Calendar.MONTH);
        int moy_cs = astart.get(Calendar.MONTH);
        int moy_ce = aend.get(Calendar.MONTH);

        int now_doy_ = now.get(Calendar.DAY_OF_YEAR);
        int doy_cs_ = astart.get(Calendar.DAY_OF_YEAR);
        int doy_ce_ = aend.get(Calendar.DAY_OF_YEAR);

        String bjy_ce = "";
        String sx_ce = "";
        String xjr_ce = "";

        Log.d("SMART", "CUR::>" + now_doy + "-" + now_moy + "-" + now_doy_);
        Log.d("SMART", "START::>" + doy_cs + "-" + moy_cs + "-" + doy_cs_);
        Log.d("SMART", "END::>" + doy_ce + "-" + moy_ce + "-" + doy_ce_);


        // Start and end fall on the same calendar day: the result is the year, a space, and the
        // month-and-day.
        if (doy_cs == doy_ce && moy_cs == moy_ce && doy_cs_ == doy_ce_ && StringHelper.isEmpty(header)) {
            String[] times = formatDateParts(context, start);
            header = times[0] + " " + times[1];  //同一天
        }

        // Both dates fall in the current year and in the same month: "year month startDay-endDay".
        if (now_doy == doy_cs && now_doy == doy_ce && moy_cs == moy_ce && StringHelper.isEmpty(header)) {
            header = formatYear(context, start) + " " + formatMonth(context, start)
                    + " " + formatDay(context, start) + "-" + formatDay(context, end);
        }

        // For the remaining cases: same year and same month (not the current year) fills the
        // time_format_yearmonthdaytoday template; same year but different months gives "year
        // startMonth-endMonth"; different years gives the start's year and month followed by the
        // two day numbers.
        if (doy_cs == doy_ce) {
            if (moy_cs == moy_ce) {
                if (StringHelper.isEmpty(header)) {
                    bjy_ce = formatYear(context, start);
                    sx_ce = formatMonth(context, start);
                    xjr_ce = formatDay(context, start) + "-" + formatDay(context, end);
                    header = context.getResources().getString(R.string.time_format_yearmonthdaytoday,
                            bjy_ce, sx_ce + " " + xjr_ce);
                }
            } else {
                if (StringHelper.isEmpty(header)) {
                    header = formatYear(context, start) + " " + formatMonth(context, start) +
                            "-" + formatMonth(context, end);
                }
            }
        } else {
            if (StringHelper.isEmpty(header)) {
                header = formatYear(context, start) + " " + formatMonth(context, start)
                        + " " + formatDay(context, start) + "-" + formatDay(context, end);
            }
        }


        // Reached with an empty header only if every earlier branch produced empty text, for
        // example when formatDate returned "" for each piece.
        if (StringHelper.isEmpty(header)) {
            header = formatMonthYear(context, start) + "-" + formatMonthYear(context, end); // 1981年2月-1983年2月
        }
        return header;
    }

    /**
     * Returns two strings for the given seconds: index 0 is the year and index 1 is the month and
     * day, both formatted with resource patterns.
     */
    private static String[] formatDateParts(Context context, long timeInSeconds) {
        Long sn = System.currentTimeMillis();
        elapsedSeconds(sn / 1000L, timeInSeconds);

        Calendar now = Calendar.getInstance();
        Calendar astart = Calendar.getInstance();
        now.setTimeInMillis(sn);
        astart.setTimeInMillis(timeInSeconds * 1000L);

        int year = now.get(Calendar.YEAR);
        int doy = astart.get(Calendar.YEAR);

        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        long start = now.getTimeInMillis();
        int elapsedToday = (int) ((sn - start) / 1000L);

        String[] result = new String[2];

        result[0] = formatDate(context, R.string.time_format_year, astart);

        result[1] = formatDate(context, R.string.time_format_monthnday, astart);

        return result;
    }

    private static String formatYear(Context context, long timeInSeconds) {
        Calendar astart = Calendar.getInstance();
        astart.setTimeInMillis(timeInSeconds * 1000L);
        return formatDate(context, R.string.time_format_year, astart);
    }

    private static String formatMonth(Context context, long timeInSeconds) {
        Calendar astart = Calendar.getInstance();
        astart.setTimeInMillis(timeInSeconds * 1000L);
        return formatDate(context, R.string.time_format_month_full, astart);
    }

    private static String formatDay(Context context, long timeInSeconds) {
        Calendar astart = Calendar.getInstance();
        astart.setTimeInMillis(timeInSeconds * 1000L);
        return formatDate(context, R.string.time_format_day_full, astart);
    }

    private static String formatMonthYear(Context context, long timeInSeconds) {
        Calendar astart = Calendar.getInstance();
        astart.setTimeInMillis(timeInSeconds * 1000L);
        return formatDate(context, R.string.time_format_monthnyear, astart);
    }

    /**
     * Builds a SimpleDateFormat from the resource pattern in the default locale. Any failure, such
     * as an invalid pattern, is logged and yields "".
     */
    private static String formatDate(Context context, int resId, Calendar c) {
        String date;
        try {
            String format = context.getResources().getString(resId);
            SimpleDateFormat	dateFormat = new SimpleDateFormat(format);
            date = dateFormat.format(c.getTime());
        } catch (Exception e) {
            Log.e("TimeConvertRuleUtil", e.getMessage(), e);
            date = "";
        }
        return date;
    }

    /**
     * Returns the difference when start is later than end, otherwise 0; for example, (100, 40)
     * gives 60 and (40, 100) gives 0.
     */
    private static int elapsedSeconds(long start, long end) {
        return start > end ? Math.round(start - end) : 0;
    }

}
