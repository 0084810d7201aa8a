/*
 * Looks up the weekday of an epoch-millisecond time in the default time zone; dayNames[0] is
 * Sunday.
 */
package app.calendar;

import java.util.Calendar;

public abstract class DateFormatUtils {
    public static String getWeekdayName(long dateTime, String[] dayNames) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        return dayNames[calendar.get(Calendar.DAY_OF_WEEK)-1];
    }
}
