/*
 * Time helpers built on the system wall clock: a blocking pause that pads work out to a minimum
 * duration, timestamp formatting with a fixed fallback string, and the start and end of the day
 * one to three months or years back for the memories tags.
 */
package com.jalnenex.tidyalbum.util;

import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Blocks the calling thread for the rest of the duration; e.g. if 1000 ms have passed since
     * fromTime and duration is 1500, it sleeps 500 ms, and it returns at once when the time is
     * already spent.
     */
    public static void waitMinimumDuration(long fromTime, long duration) {
        long timeSpent = System.currentTimeMillis() - fromTime;
        if (timeSpent < duration) {// Minimum waiting time
            long waitTime = duration - timeSpent;
            SystemClock.sleep(waitTime);
        }
    }

    public static long getCurrentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * timeStamp is in milliseconds; an invalid pattern is logged and the preset default string is
     * returned instead.
     */
    public static String formatTime(long timeStamp, String dateFormatter) {
        String date = "2013-01-01";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatter);
            date = sdf.format(new Date(timeStamp));
        } catch (Exception e) {
            Log.e("TimeUtil", e.getMessage(), e);
        }
        return date;
    }

    /**
     * Returns {start, end} in milliseconds for the local day that lies the tagged period before
     * today; e.g. "1m" on the 15th gives midnight of the 15th of the previous month and midnight
     * of the 16th.
     */
    public static long[] getPeriodBounds(String tagName) {
        long start = 0;
        long end = 0;
        try {
            //Calculate From,Till timestamp
            long now = System.currentTimeMillis();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(now);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // Tags are matched ignoring case; an unknown tag leaves the calendar on today's
            // midnight, so the bounds cover today.
            if("3y".equalsIgnoreCase(tagName)){
                c.add(Calendar.YEAR, -3);
            } else if("2y".equalsIgnoreCase(tagName)){
                c.add(Calendar.YEAR, -2);
            } else  if("1y".equalsIgnoreCase(tagName)){
                c.add(Calendar.YEAR, -1);
            } else  if("3m".equalsIgnoreCase(tagName)){
                c.add(Calendar.MONTH, -3);
            } else  if("2m".equalsIgnoreCase(tagName)){
                c.add(Calendar.MONTH, -2);
            } else  if("1m".equalsIgnoreCase(tagName)){
                c.add(Calendar.MONTH, -1);
            }
            start = c.getTimeInMillis();

            // Adding one day to the start gives the exclusive end, the next midnight.
            c.add(Calendar.DAY_OF_YEAR, 1);//end of that day
            end = c.getTimeInMillis();
        } catch (Exception e) {
            // On failure both bounds stay 0.
            Log.e("TimeUtil", e.getMessage(), e);
        }
        return new long[]{start,end};
    }
}
