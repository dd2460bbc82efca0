/*
 * A half-open range [start, end) of epoch seconds around an anchor timestamp, sized by a
 * granularity code. Codes 1, 2, 3 and 6 snap to the calendar year, month, week or day holding the
 * timestamp, in the default time zone. Codes 9 and 10 centre a window of six hours or one hour
 * either side on it. extend only grows the range. Any other code leaves start and end at 0, so
 * contains is false for every instant.
 */
package com.jalnenex.tidyalbum.data.model;

import java.util.Calendar;

//===================================================
//
//	  Time Zone based Group
//
//===================================================
public class TimeWindow {
  public long start;
  public long end;
  public long anchor;
  public int granularity;

  public TimeWindow(long timestamp, int granularity) {
    this.anchor = timestamp;
    this.granularity = granularity;
    computeRange(timestamp, granularity);
  }

  public boolean contains(long instant) {
    // The end is exclusive, so with code 6 a time exactly at the next midnight falls in the next
    // day's window.
    return start <= instant && instant < end;
  }

  public void extend(long instant) {

    // Only codes 10 and 9 set newS and newE; TimeZoneFilter calls extend only for those two codes.
    long newS = 0, newE = 0;

    switch (granularity) {
      case 10:
        // Example: a window [1000, 8200) anchored at 4600 extended by 8000 gets end 11600 and
        // keeps start 1000.
        newS = instant - 3600;
        newE = instant + 3600;
        break;
      case 9:
        newS = instant - 21600;
        newE = instant + 21600;
        break;
    }

    if (newS < start)
      start = newS;
    if (newE > end)
      end = newE;
  }

  private void computeRange(long timestamp, int granularity) {
      long instant = System.currentTimeMillis();

      Calendar cal = Calendar.getInstance();
      // The timestamp is in seconds; multiplying by 1000 gives whole seconds in milliseconds, so
      // the millisecond field is already zero and the resets below need not clear it.
      cal.setTimeInMillis(timestamp * 1000);

      switch (granularity) {
        case 1:
          cal.set(Calendar.SECOND, 0);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.HOUR_OF_DAY, 0);
          cal.set(Calendar.DAY_OF_MONTH, 1);
          cal.set(Calendar.MONTH, Calendar.JANUARY);
          start = cal.getTimeInMillis() / 1000;
          cal.add(Calendar.YEAR, 1);
          end = cal.getTimeInMillis() / 1000;
          break;

        case 3:
          cal.set(Calendar.SECOND, 0);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.HOUR_OF_DAY, 0);
          // The week start follows the calendar's first day of week, which depends on the default
          // locale.
          cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
          start = cal.getTimeInMillis() / 1000;
          cal.add(Calendar.DAY_OF_WEEK, 7);
          end = cal.getTimeInMillis() / 1000;
          break;

        case 2:
          cal.set(Calendar.SECOND, 0);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.HOUR_OF_DAY, 0);
          // Example: 15 March 14:30 gives start 1 March 00:00 and end 1 April 00:00; MONTH is not
          // reset, unlike in code 1.
          cal.set(Calendar.DAY_OF_MONTH, 1);

          start = cal.getTimeInMillis() / 1000;
          cal.add(Calendar.MONTH, 1);
          end = cal.getTimeInMillis() / 1000;
          break;

        case 6:
          cal.set(Calendar.SECOND, 0);
          cal.set(Calendar.MINUTE, 0);
          cal.set(Calendar.HOUR_OF_DAY, 0);
          start = cal.getTimeInMillis() / 1000;
          cal.add(Calendar.DAY_OF_YEAR, 1);
          end = cal.getTimeInMillis() / 1000;
          break;

        case 9:
          // 21600 seconds is six hours, giving a twelve-hour window; code 10 uses 3600 seconds for
          // a two-hour window.
          start = timestamp - 21600;
          end = timestamp + 21600;
          break;

        case 10:
          start = timestamp - 3600;
          end = timestamp + 3600;
          break;

      } // end of swtich
    } // end of function

}
