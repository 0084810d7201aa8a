/*
 * Measures the span between two dates as years, months and days plus a total day count. Each date
 * is a year, a 0-based month and a day, and both end days are counted. calculateSpan splits a
 * multi-year span into three parts: the rest of the start year, the whole years between, and the
 * start of the end year. It then adds the parts and carries surplus days and months upward.
 */
package app.calendar;

import app.calendar2.CalendarData;

public class DateSpanCalculator {

    /**
     * Counts years sy to ey - 1: yearSpan(2024, 2026) gives 2 years and 731 days, and ey equal to
     * sy gives all zeros.
     */
    private DateSpan yearSpan(int sy, int ey) {
        int totalDays = 0;
        for (int w=sy; w<ey; w++) {
            if (isLeapYear(w)) {
                totalDays += 366;
            } else {
                totalDays += 365;
            }
        }
        DateSpan span = new DateSpan();
        span.years = ey - sy;
        span.months = 0;
        span.days = 0;
        span.totalDays = totalDays;
        return span;
    }

    /**
     * Span inside one year. Months are 0-based, February has 29 days in leap years, and both end
     * days count, so day 5 to day 9 is 5 days.
     */
    private DateSpan partialSpan(int sy,
                                 int sm,
                                 int sd,
                                 int ey,
                                 int em,
                                 int ed) {
        int months = 1;
        int days;
        int totalDays;
        int startMonthDays = daysInMonths(sy, sm, sm + 1);
        int endMonthDays = daysInMonths(ey, em, em + 1);
        if (sm == em) {
            totalDays = ed - sd + 1;
            days = totalDays - startMonthDays;
            if  (days < 0) {
                days = totalDays;
                months = 0;
            }
        } else {
            // Example in a non-leap year, 10 Jan to 5 Mar: firstMonthDays is 22, moreDays 28,
            // months 1, totalDays 55 and days 27, so the result is 1 month 27 days.
            int firstMonthDays = startMonthDays - sd + 1;
            int firstMonthRemainder = firstMonthDays;
            int addExtraMonth = 0;
            if (firstMonthDays == startMonthDays) {
                // entire month
                addExtraMonth = 1;
                firstMonthRemainder = 0;
            }
            // Full months strictly between the start and end month.
            int moreDays = daysInMonths(sy, sm + 1, em);
            months = (em - sm - 1) + addExtraMonth;
            totalDays = firstMonthDays + moreDays + ed;
            if (ed == endMonthDays) {
                months++;
                ed = 0;
            }
            days = firstMonthRemainder + ed;
            // Leftover days of the partial first and last months may add up past a month; they are
            // checked first against the start month's length, then against the end month's.
            if (days - startMonthDays > 0) {
                // next month
                days -= startMonthDays;
                months++;
            }
            if (days - endMonthDays >= 0) {
                // next month
                months++;
                days -= endMonthDays;
            }
        }
        DateSpan span = new DateSpan();
        span.years = 0;
        span.months = months;
        span.days = days;
        span.totalDays = totalDays;
        return span;
    }

    /**
     * Adds the lengths of 0-based months s to e - 1 of year y; e <= s gives 0.
     */
    private int daysInMonths(int y, int s, int e) {
        int total = 0;
        boolean leap = isLeapYear(y);
        for (int w=s; w<e; w++) {
            if (w == 1 && leap) total += 29;
            else total += CalendarData.monthDays[w];
        }
        return total;
    }

    /**
     * Example, 20 Nov 2023 to 10 Feb 2025: the parts give 1 month 11 days (42), 1 year (366) and 1
     * month 10 days (41). That makes 1 year 2 months 21 days, 449 days in all, and 21 is under
     * November's 30, so nothing carries.
     */
    public DateSpan calculateSpan(int sy, int sm, int sd, int ey, int em, int ed) {
        if (sy == ey) {
            return partialSpan(sy, sm, sd, sy, em, ed);
        }
        DateSpan start = partialSpan(sy, sm, sd, sy, 11, 31);
        DateSpan middle = yearSpan(sy + 1, ey);
        DateSpan end = partialSpan(ey, 0, 1, ey, em, ed);
        DateSpan all = new DateSpan();
        int years = start.years + middle.years + end.years;
        int months = start.months + middle.months + end.months;
        all.months = months;
        int days = start.days + middle.days + end.days;
        all.days = days;
        all.totalDays = start.totalDays + middle.totalDays + end.totalDays;
        int endMonthDays = daysInMonths(ey, em, em + 1);
        int overflow = days - daysInMonths(sy, sm, sm + 1);
        if (overflow > 0) {
            all.months = ++months;
            all.days = overflow;
        }
        if (overflow - endMonthDays >= 0) {
            all.months = ++months;
            all.days = overflow - endMonthDays;
        }
        // Months past 12 fold into years, so 14 months become 1 year 2 months.
        years += months / 12;
        months = months % 12;
        all.years = years;
        all.months = months;
        return all;
    }

    /**
     * Gregorian: every fourth year, but of the century years only those divisible by 400.
     */
    public boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }
}
