/*
 * Builds the two-string labels that group photos by time: element 0 is a date or secondary label
 * and element 1 is the main time label. getTimeLabel is the entry point: it picks a formatter by
 * view type (relative time, part of day, day, week, month or year) and, in basic mode, keeps
 * results in a shared cache keyed by view type and a coarse time bucket. Each formatter compares
 * the photo's timestamp with the current clock and walks an ordered chain of ranges, so the same
 * photo gets a different label as time passes. Full mode skips the relative wording and prints a
 * fixed date pattern. getFindMemoriesTexts separately builds a title and description for a
 * memories tag.
 */
package com.jalnenex.tidyalbum.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.myalbums.cn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Converts photo timestamps into date and time labels for each grouping level.
 */

@SuppressLint("SimpleDateFormat")
public class TimeLabelFormatter {

    //for convert logical to UI string
    private static TimedLruCache<String, String[]> descriptionCache = new TimedLruCache<String, String[]>(5 * 60 * 1000);

    /**
     * Returns {title, description} for a memories tag; the title is the same resource for every
     * tag and only the description varies.
     */
    public static String[] getFindMemoriesTexts(Context context, String tagName, long timeTaken) {
        String title = context.getResources().getString(R.string.findmemories_title_time);
        String desc = "";

        Calendar c = null;
        SimpleDateFormat simpleDateFormat = null;
        // Tags other than the seven listed leave the description as an empty string.
        if ("ol".equals(tagName))
            desc = context.getResources().getString(R.string.findmemories_desc_first);
        else if ("1y".equals(tagName))
            desc = context.getResources().getString(R.string.findmemories_desc_1year);
        else if ("2y".equals(tagName))
            desc = context.getResources().getString(R.string.findmemories_desc_2year);
        else if ("3y".equals(tagName))
            desc = context.getResources().getString(R.string.findmemories_desc_3year);
        else if ("1m".equals(tagName)) {
            desc = context.getResources().getString(R.string.findmemories_desc_1month);
            // For the month tags the formatted month of the photo is appended to the description;
            // here timeTaken is passed straight to setTimeInMillis, so it is read as milliseconds,
            // unlike getTimeLabel, which multiplies by 1000.
            c = Calendar.getInstance();
            c.setTimeInMillis(timeTaken);
            String pattern = context.getResources().getString(R.string.findmemories_timeformat_month);
            simpleDateFormat = new SimpleDateFormat(pattern);
            desc = desc + simpleDateFormat.format(c.getTime());
        } else if ("2m".equals(tagName)) {
            desc = context.getResources().getString(R.string.findmemories_desc_2month);
            c = Calendar.getInstance();
            c.setTimeInMillis(timeTaken);
            String pattern = context.getResources().getString(R.string.findmemories_timeformat_month);
            simpleDateFormat = new SimpleDateFormat(pattern);
            desc = desc + simpleDateFormat.format(c.getTime());
        } else if ("3m".equals(tagName)) {
            desc = context.getResources().getString(R.string.findmemories_desc_3month);
            c = Calendar.getInstance();
            c.setTimeInMillis(timeTaken);
            String pattern = context.getResources().getString(R.string.findmemories_timeformat_month);
            simpleDateFormat = new SimpleDateFormat(pattern);
            desc = desc + simpleDateFormat.format(c.getTime());
        }
        return new String[]{title, desc};
    }

    /**
     * Returns {dateLabel, timeLabel} for a photo at the given grouping level; position is not
     * used, and timeTaken is in seconds since the epoch as the formatters multiply it by 1000.
     */
    public static String[] getTimeLabel(Context context, int position, int viewType, long timeTaken, boolean fullMode) {
        String[] timeLabels = null;

        // A zero timestamp means the photo has no time: full mode gets two empty strings, basic
        // mode shows the "no time" text in the main label.
        if (timeTaken == 0) {//if no time
            if (fullMode) {//Full mode
                timeLabels = new String[]{"", ""};
            } else { //Basic mode
                timeLabels = new String[]{"", context.getResources().getString(R.string.time_notime)};
            }
        } else {
            //Basic mode cache
            String cacheKey = viewType + "." + Math.floor(timeTaken / 300);
            // The key joins the view type with timeTaken divided by 300 in integer math, so
            // timestamps in the same 300-second bucket share one cached entry; e.g. viewType 6 and
            // timeTaken 1200 give 1200 / 300 = 4, floored to 4.0, so the key is "6.4.0".
            timeLabels = descriptionCache.get(cacheKey);
            // Full mode always recomputes, even on a cache hit, because its strings differ from
            // the basic-mode strings stored under the same key.
            if (timeLabels == null || fullMode) {
                //Compute time strings: 10 time, 9 part of day, 6 day, 3 week, 2 month, 1 year
                if (viewType == 10) {
                    timeLabels = formatRelativeTime(context, timeTaken, fullMode);
                } else if (viewType == 9) {
                    timeLabels = formatRecentDay(context, timeTaken, fullMode);
                } else if (viewType == 6) {
                    timeLabels = formatDayLabel(context, timeTaken, fullMode);
                } else if (viewType == 3) {
                    timeLabels = formatWeekLabel(context, timeTaken, fullMode);
                } else if (viewType == 2) {
                    timeLabels = formatMonthLabel(context, timeTaken, fullMode);
                } else if (viewType == 1) {
                    timeLabels = formatYearLabel(context, timeTaken, fullMode);
                } else {
                    // Any unrecognised view type falls back to the year label.
                    timeLabels = formatYearLabel(context, timeTaken, fullMode);

                }
                //Full mode do not cache
                if (timeLabels != null && !fullMode) {
                    // Only basic-mode results are stored, and the array put here is the same one
                    // returned to the caller.
                    descriptionCache.put(cacheKey, timeLabels);
                }
            }
        }
        return timeLabels;
    }

    //Time level - Just now, 4 hours ago, Today 4:12 pm
    private static String[] formatRelativeTime(Context context, long timeTaken, boolean fullMode) {
        // Relative-time labels; the branches are checked in order, so a photo less than 12 hours
        // old always gets "hours ago" even if it was taken earlier today.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        // secondsSince clamps future timestamps to 0, so a photo dated ahead of the clock counts
        // as "just now".
        int secondsAgo = secondsSince(now, timeTaken);
        int hoursAgo;
        String timeLabel = "";
        String dateLabel = "";
        try {
            Calendar cNow = Calendar.getInstance();
            Calendar cTaken = Calendar.getInstance();
            cNow.setTimeInMillis(nowMillis);
            // Calendar needs milliseconds while timeTaken is in seconds.
            cTaken.setTimeInMillis(timeTaken * 1000);

            int currentYear = cNow.get(Calendar.YEAR);
            int photoTakenYear = cTaken.get(Calendar.YEAR);
            int currentDayOfYear = cNow.get(Calendar.DAY_OF_YEAR);
            int photoTakenDayOfYear = cTaken.get(Calendar.DAY_OF_YEAR);

            String mmmddyyyy = context.getResources().getString(R.string.time_format_monthndaynyear);
            String mmmdd = context.getResources().getString(R.string.time_format_monthnday);
            String hhmm = context.getResources().getString(R.string.time_format_hour);
            String mEee = context.getResources().getString(R.string.time_format_weekday);
            // Full mode ignores the age and prints the month, day and year pattern.
            if (fullMode) {//Full mode - Jan 31, 2012
                String mmmdd_ampm = formatDate(context, R.string.time_format_monthndaynyear, cTaken);
                dateLabel = "";
                timeLabel = mmmdd_ampm;

            } else if (secondsAgo < 60 * 60) {//Basic mode - Just now
                dateLabel = "";
                timeLabel = context.getResources().getString(R.string.time_justnow).toString();

            } else if (secondsAgo < 60 * 60 * 12) {//Basic mode - 4 hours ago
                // e.g. 5 hours ago gives secondsAgo 18000, which is at least 3600 and under 43200,
                // so hoursSince gives 18000 / 3600 = 5 and the label is "5" followed by the "hours
                // ago" text.
                hoursAgo = hoursSince(now, timeTaken);
                dateLabel = "";
                timeLabel = hoursAgo + context.getResources().getString(R.string.time_hoursago).toString();

            } else {//Basic mode
                // Reached only at 12 hours or older, so "Today" with the clock time covers the
                // part of today more than 12 hours back.
                if (currentDayOfYear == photoTakenDayOfYear && currentYear == photoTakenYear) {//Basic mode - Today, 4:12 PM
                    dateLabel = context.getResources().getString(R.string.time_today);
                    SimpleDateFormat mHHmm = new SimpleDateFormat(hhmm);
                    timeLabel = mHHmm.format(cTaken.getTime());

                } else if (secondsAgo < 60 * 60 * 24 * 7) {//Basic mode - Fri, 4:02 PM
                    // Under 7 days old but not today: weekday as the date label plus the clock
                    // time.
                    SimpleDateFormat mEee_mmmdd = new SimpleDateFormat(mEee);
                    dateLabel = mEee_mmmdd.format(cTaken.getTime());

                    SimpleDateFormat mHHmm = new SimpleDateFormat(hhmm);
                    timeLabel = mHHmm.format(cTaken.getTime());

                } else if (currentYear == photoTakenYear) {//Basic mode - Dec 22, 4:02 PM
                    SimpleDateFormat mmmdd_ampm = new SimpleDateFormat(mmmdd);
                    dateLabel = mmmdd_ampm.format(cTaken.getTime());

                    SimpleDateFormat mHHmm = new SimpleDateFormat(hhmm);
                    timeLabel = mHHmm.format(cTaken.getTime());
                } else {//Basic mode - Dec 22, 2011, 4:02 PM
                    SimpleDateFormat mmmddyyyy_dateFormat = new SimpleDateFormat(mmmddyyyy);
                    dateLabel = mmmddyyyy_dateFormat.format(cTaken.getTime());

                    SimpleDateFormat mHHmm = new SimpleDateFormat(hhmm);
                    timeLabel = mHHmm.format(cTaken.getTime());
                }
                // Lowercases only the basic-mode clock labels older than 12 hours; the "just now"
                // and "hours ago" texts keep their case.
                timeLabel = timeLabel.toLowerCase();//(AM->am, PM->pm)
            }
        } catch (Exception e) {
            // On any exception the labels assigned so far are returned, defaulting to empty
            // strings.
            android.util.Log.e("TimeConvertRuleUtil", e.getMessage(), e);
        }
        return new String[]{dateLabel, timeLabel};
    }

    //Part of day level - This afternoon, Yesterday morning
    private static String[] formatRecentDay(Context context, long timeTaken, boolean fullMode) {
        // Part-of-day labels: the photo's hour picks a bucket (0–3 late night, 4–11 morning, 12–17
        // afternoon, 18–23 night), and its age relative to local midnight picks today, yesterday,
        // this week, this year or older.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        int secondsAgo = secondsSince(now, timeTaken);
        String timeLabel = "";
        String dateLabel = "";
        try {
            Calendar cNow = Calendar.getInstance();
            Calendar cTaken = Calendar.getInstance();
            cNow.setTimeInMillis(nowMillis);
            cTaken.setTimeInMillis(timeTaken * 1000);

            int currentYear = cNow.get(Calendar.YEAR);
            int photoTakenYear = cTaken.get(Calendar.YEAR);
            int hour = cTaken.get(Calendar.HOUR_OF_DAY);

            //Seconds since the start of today
            cNow.set(Calendar.HOUR_OF_DAY, 0);
            cNow.set(Calendar.MINUTE, 0);
            cNow.set(Calendar.SECOND, 0);
            long todayBeginning = cNow.getTimeInMillis();
            // Seconds elapsed since local midnight; e.g. at 15:00 this is 54000, so a photo with
            // secondsAgo under 54000 was taken today.
            int secondsFromTodayGonnaOvernight = (int) ((nowMillis - todayBeginning) / 1000);

            String mmmddyyyy = context.getResources().getString(R.string.time_format_monthndaynyear);
            String mmmdd = context.getResources().getString(R.string.time_format_monthnday);
            String mEee = context.getResources().getString(R.string.time_format_weekday);
            SimpleDateFormat sdf;

            // Full mode ignores the hour and prints the month, day and year pattern.
            if (fullMode) {//Full mode - Jan 1,2012
                String mmmddyyyyTime = formatDate(context, R.string.time_format_monthndaynyear, cTaken);
                dateLabel = "";
                timeLabel = mmmddyyyyTime;

            } else if (secondsAgo < secondsFromTodayGonnaOvernight) {//Basic mode - This afternoon
                // Taken today; for example, at 15:00 a photo from 09:00 has secondsAgo 21600,
                // under 54000, and hour 9 gives "this morning".
                if (hour >= 0 && hour < 4) {
                    timeLabel = context.getResources().getString(R.string.time_lastnight).toString();//Last night
                } else if (4 <= hour && hour < 12) {
                    timeLabel = context.getResources().getString(R.string.time_thismorning).toString();//This morning
                } else if (12 <= hour && hour < 18) {
                    timeLabel = context.getResources().getString(R.string.time_thisafternoon).toString();//This afternoon
                } else {
                    timeLabel = context.getResources().getString(R.string.time_tonight).toString();//Tonight
                }
            } else if (secondsAgo < secondsFromTodayGonnaOvernight + 60 * 60 * 24) {//Basic mode - Yesterday, Morning
                // Taken yesterday: hours 0–3 count as the late night of the day before yesterday,
                // so this branch sets no "Yesterday" date label, while the other hours do.
                if (hour >= 0 && hour < 4) {
                    timeLabel = context.getResources().getString(R.string.time_latenight).toString();//Late night
                } else if (4 <= hour && hour < 12) {
                    dateLabel = context.getResources().getString(R.string.time_yesterday).toString();//Yesterday
                    timeLabel = context.getResources().getString(R.string.time_morning).toString();//Morning
                } else if (12 <= hour && hour < 18) {
                    dateLabel = context.getResources().getString(R.string.time_yesterday).toString();//Yesterday
                    timeLabel = context.getResources().getString(R.string.time_afternoon).toString();//Afternoon
                } else {
                    dateLabel = context.getResources().getString(R.string.time_yesterday).toString();//Yesterday
                    timeLabel = context.getResources().getString(R.string.time_night).toString();//Night
                }
            } else if (secondsAgo < 60 * 60 * 24 * 7) {//Basic mode - Fri, Afternoon
                if (hour >= 0 && hour < 4) {
                    // Hours 0–3 are treated as late night of the previous day, so the day is
                    // stepped back one before formatting the weekday; a lenient Calendar carries
                    // day 0 back into the prior year.
                    cTaken.set(Calendar.DAY_OF_YEAR, cTaken.get(Calendar.DAY_OF_YEAR) - 1);
                    SimpleDateFormat mEee_dateFormat = new SimpleDateFormat(mEee);
                    dateLabel = mEee_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_latenight).toString();//Late night
                } else if (4 <= hour && hour < 12) {
                    SimpleDateFormat mEee_dateFormat = new SimpleDateFormat(mEee);
                    dateLabel = mEee_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_morning).toString();//Morning
                } else if (12 <= hour && hour < 18) {
                    SimpleDateFormat mEee_dateFormat = new SimpleDateFormat(mEee);
                    dateLabel = mEee_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_afternoon).toString();//Afternoon
                } else {
                    SimpleDateFormat mEee_dateFormat = new SimpleDateFormat(mEee);
                    dateLabel = mEee_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_night).toString();//Night
                }
            } else if (currentYear == photoTakenYear) {//Basic mode - Dec 22, Afternoon
                // Same late-night rule as above, with a month-and-day date label for older photos
                // from this year.
                if (hour >= 0 && hour < 4) {
                    cTaken.set(Calendar.DAY_OF_YEAR, cTaken.get(Calendar.DAY_OF_YEAR) - 1);
                    SimpleDateFormat mmmdd_dateFormat = new SimpleDateFormat(mmmdd);
                    dateLabel = mmmdd_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_latenight).toString();//Late night
                } else if (4 <= hour && hour < 12) {
                    SimpleDateFormat mmmdd_dateFormat = new SimpleDateFormat(mmmdd);
                    dateLabel = mmmdd_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_morning).toString();//Morning
                } else if (12 <= hour && hour < 18) {
                    SimpleDateFormat mmmdd_dateFormat = new SimpleDateFormat(mmmdd);
                    dateLabel = mmmdd_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_afternoon).toString();//Afternoon
                } else {
                    SimpleDateFormat mmmdd_dateFormat = new SimpleDateFormat(mmmdd);
                    dateLabel = mmmdd_dateFormat.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_night).toString();//Night
                }
            } else {//Basic mode - Dec 22, 2011, Afternoon
                if (hour >= 0 && hour < 4) {
                    // Same late-night rule, with the year included for photos from earlier years.
                    cTaken.set(Calendar.DAY_OF_YEAR, cTaken.get(Calendar.DAY_OF_YEAR) - 1);
                    sdf = new SimpleDateFormat(mmmddyyyy);
                    dateLabel = sdf.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_latenight).toString();
                } else if (4 <= hour && hour < 12) {
                    sdf = new SimpleDateFormat(mmmddyyyy);
                    dateLabel = sdf.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_morning).toString();
                } else if (12 <= hour && hour < 18) {
                    sdf = new SimpleDateFormat(mmmddyyyy);
                    dateLabel = sdf.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_afternoon).toString();
                } else {
                    sdf = new SimpleDateFormat(mmmddyyyy);
                    dateLabel = sdf.format(cTaken.getTime());

                    timeLabel = context.getResources().getString(R.string.time_night).toString();
                }
            }
        } catch (Exception e) {
            // On failure the labels set before the exception are returned.
            android.util.Log.e("TimeConvertRuleUtil", e.getMessage(), e);
        }
        return new String[]{dateLabel, timeLabel};
    }

    //Day level - Today, Jan 2
    private static String[] formatDayLabel(Context context, long timeTaken, boolean fullMode) {
        // Day-level labels: today, yesterday, weekday within 7 days, month and day this year, and
        // the year as a separate date label for older years.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        int secondsAgo = secondsSince(now, timeTaken);
        String timeLabel = "";
        String dateLabel = "";
        Calendar cNow = Calendar.getInstance();
        Calendar cTaken = Calendar.getInstance();
        cNow.setTimeInMillis(nowMillis);
        cTaken.setTimeInMillis(timeTaken * 1000);

        int currentYear = cNow.get(Calendar.YEAR);
        int photoTakenYear = cTaken.get(Calendar.YEAR);

        //Seconds since the start of today
        cNow.set(Calendar.HOUR_OF_DAY, 0);
        cNow.set(Calendar.MINUTE, 0);
        cNow.set(Calendar.SECOND, 0);
        long todayBeginning = cNow.getTimeInMillis();
        // Seconds since local midnight, used as the boundary between today and yesterday.
        int secondsFromTodayGonnaOvernight = (int) ((nowMillis - todayBeginning) / 1000);

        if (fullMode) {//Full mode - Jan 1,2012
            String mmmddyyyy = formatDate(context, R.string.time_format_monthndaynyear, cTaken);
            dateLabel = "";
            timeLabel = mmmddyyyy;

        } else if (secondsAgo < secondsFromTodayGonnaOvernight) {
            //Basic mode - Today
            dateLabel = "";
            // secondsAgo below the seconds since midnight means the photo falls on today's date.
            timeLabel = context.getResources().getString(R.string.time_today).toString();//Today
        } else if (secondsAgo < secondsFromTodayGonnaOvernight + 60 * 60 * 24) {//Yesterday
            //Basic mode - Yesterday
            dateLabel = "";
            // One further 86400 seconds back from midnight covers all of yesterday.
            timeLabel = context.getResources().getString(R.string.time_yesterday).toString();//Yesterday
        } else if (secondsAgo < 60 * 60 * 24 * 7) {
            //Basic mode - Fri
            dateLabel = "";
            // Older than yesterday but under 7 days shows only the weekday.
            timeLabel = formatDate(context, R.string.time_format_weekday, cTaken);
        } else if (currentYear == photoTakenYear) {//Basic mode - Dec 22
            dateLabel = "";
            timeLabel = formatDate(context, R.string.time_format_monthnday, cTaken);
        } else {//Basic mode - 2012  Dec 22
            // Other years split the year into the date label and the month and day into the main
            // label.
            dateLabel = formatDate(context, R.string.time_format_year, cTaken);
            timeLabel = formatDate(context, R.string.time_format_monthnday, cTaken);
        }
        return new String[]{dateLabel, timeLabel};
    }

    //Week level - This week
    private static String[] formatWeekLabel(Context context, long timeTaken, boolean fullMode) {
        // Week-level labels: this week, last week, or a month label plus the photo's week number
        // within that month.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        int secondsAgo = secondsSince(now, timeTaken);
        String timeLabel = "";
        String dateLabel = "";
        Calendar cNow = Calendar.getInstance();
        Calendar cTaken = Calendar.getInstance();
        cNow.setTimeInMillis(nowMillis);
        cTaken.setTimeInMillis(timeTaken * 1000);

        int currentYear = cNow.get(Calendar.YEAR);
        int photoTakenYear = cTaken.get(Calendar.YEAR);

        //Seconds since the start of this week
        cNow.set(Calendar.HOUR_OF_DAY, 0);
        cNow.set(Calendar.MINUTE, 0);
        cNow.set(Calendar.SECOND, 0);
        // Moves back to the locale's first day of the week at midnight, so the boundary depends on
        // the device locale.
        cNow.set(Calendar.DAY_OF_WEEK, cNow.getFirstDayOfWeek());
        long todayBeginning = cNow.getTimeInMillis();
        // Seconds since the week began; e.g. three days in at 12:00 this is 3 × 86400 + 43200 =
        // 302400, and photos younger than that are "this week".
        int secondsFromThisWeekGonnaLastweek = (int) ((nowMillis - todayBeginning) / 1000);

        if (fullMode) {//Full mode - January 2012
            String mmmyyyy = formatDate(context, R.string.time_format_monthnyear, cTaken);
            dateLabel = "";
            timeLabel = mmmyyyy;

        } else if (secondsAgo < secondsFromThisWeekGonnaLastweek) {
            //Basic mode - This week
            dateLabel = "";
            timeLabel = context.getResources().getString(R.string.time_thisweek).toString();
        } else if (secondsAgo < secondsFromThisWeekGonnaLastweek + 60 * 60 * 24 * 7) {
            //Basic mode - Last week
            dateLabel = "";
            // Anything within the 7 days before the week's start is "last week".
            timeLabel = context.getResources().getString(R.string.time_lastweek).toString();
        } else {
            if (currentYear == photoTakenYear) { //Basic mode - January, 4th week
                // The year is added to the month only for photos from another year.
                dateLabel = formatDate(context, R.string.time_format_month_full, cTaken);
            } else {
                dateLabel = formatDate(context, R.string.time_format_monthnyear, cTaken);
            }
            SimpleDateFormat mW = new SimpleDateFormat("W");
            // Pattern "W" gives the week of the month counting from 1, so week 4 selects element 3
            // of the week-in-month string array.
            int week = Integer.valueOf(mW.format(cTaken.getTime()));
            String[] weekTimes = context.getResources().getStringArray(R.array.time_format_weekinmonth_array);
            timeLabel = weekTimes[week - 1];
        }
        return new String[]{dateLabel, timeLabel};
    }

    //Month level - This month, February
    private static String[] formatMonthLabel(Context context, long timeTaken, boolean fullMode) {
        // Month-level labels: "this month" for the current month, the month name within this year,
        // and year plus month name for older years.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        int secondsAgo = secondsSince(now, timeTaken);
        String timeLabel = "";
        String dateLabel = "";
        Calendar cNow = Calendar.getInstance();
        Calendar cTaken = Calendar.getInstance();
        cNow.setTimeInMillis(nowMillis);
        cTaken.setTimeInMillis(timeTaken * 1000);

        int currentYear = cNow.get(Calendar.YEAR);
        int photoTakenYear = cTaken.get(Calendar.YEAR);
        int currentMonth = cNow.get(Calendar.MONTH);
        int photoTakenMonth = cTaken.get(Calendar.MONTH);

        if (fullMode) {//Full mode - February 2011
            String mm_yyyy_dateFormat = formatDate(context, R.string.time_format_monthnyear, cTaken);
            dateLabel = "";
            timeLabel = mm_yyyy_dateFormat;
        } else if (currentYear == photoTakenYear) {
            // Months are compared only after the year check, so the same month of another year is
            // not "this month".
            if (currentMonth == photoTakenMonth) {//Basic mode - This month
                dateLabel = "";
                timeLabel = context.getResources().getString(R.string.time_thismonth).toString();
            } else {//Basic mode - February
                dateLabel = "";
                timeLabel = formatDate(context, R.string.time_format_month_full, cTaken);
            }
        } else {//Basic mode - 2012 January
            // Other years put the year in the date label and the full month name in the main
            // label.
            dateLabel = formatDate(context, R.string.time_format_year, cTaken);
            timeLabel = formatDate(context, R.string.time_format_month_full, cTaken);

        }
        return new String[]{dateLabel, timeLabel};
    }

    //Year level - This year
    private static String[] formatYearLabel(Context context, long timeTaken, boolean fullMode) {
        // Year-level labels: "this year" for the current calendar year, otherwise the year number;
        // full mode always prints the year.
        long nowMillis = System.currentTimeMillis();
        long now = nowMillis / 1000;
        int secondsAgo = secondsSince(now, timeTaken);
        String timeLabel = "";
        String dateLabel = "";
        Calendar cNow = Calendar.getInstance();
        Calendar cTaken = Calendar.getInstance();
        cNow.setTimeInMillis(nowMillis);
        cTaken.setTimeInMillis(timeTaken * 1000);

        int currentYear = cNow.get(Calendar.YEAR);
        int photoTakenYear = cTaken.get(Calendar.YEAR);

        if (fullMode) {//Full mode - 2011
            dateLabel = "";
            timeLabel = formatDate(context, R.string.time_format_year, cTaken);

        } else if (currentYear == photoTakenYear) {//Basic mode - This year
            dateLabel = "";
            timeLabel = context.getResources().getString(R.string.time_thisyear).toString();

        } else {//Basic mode - 2011
            dateLabel = "";
            timeLabel = formatDate(context, R.string.time_format_year, cTaken);
        }
        return new String[]{dateLabel, timeLabel};
    }

    /**
     * Loads the date pattern from the given string resource and formats the calendar's time; a bad
     * pattern or missing resource is logged and yields an empty string.
     */
    private static String formatDate(Context context, int resourceId, Calendar cTaken) {
        String s = "";
        try {
            String m = context.getResources().getString(resourceId);
            SimpleDateFormat sdf = new SimpleDateFormat(m);
            s = sdf.format(cTaken.getTime());
        } catch (Exception e) {
            android.util.Log.e("TimeConvertRuleUtil", e.getMessage(), e);
        }
        return s;
    }

    /**
     * Whole seconds from then to now, or 0 when then is equal or later.
     */
    private static int secondsSince(long now, long then) {
        return now > then ? (int) Math.round(now - then) : 0;
    }

    /**
     * Whole hours from then to now by integer division (e.g. 7199 seconds gives 1), or 0 when then
     * is equal or later.
     */
    private static int hoursSince(long now, long then) {
        return now > then ? (int) Math.floor((now - then) / 3600) : 0;
    }
}
