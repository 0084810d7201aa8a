package app.calendar;

import java.util.Calendar;

public abstract class DateFormatUtils {
    private static Calendar mCalendar;

    public static String getWeekdayName(long dateTime, String[] dayNamesWithoutArrow) {
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(dateTime);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the array needs seven names starting at
        // Sunday.
        return dayNamesWithoutArrow[mCalendar.get(Calendar.DAY_OF_WEEK)-1];
    }
}
