/*
 * Checks DateSpanCalculator.calculateSpan against known spans by comparing one joined string, so a
 * failure shows all four numbers at once.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateSpanCalculatorTest {
    /** Months 0-based; both end days count. */
    private static void assertSpan(int years, int months, int days, int totalDays, int... dates) {
        // dates holds the start year, month and day, then the end year, month and day; fewer than
        // six values throws ArrayIndexOutOfBoundsException.
        DateSpan span = new DateSpanCalculator().calculateSpan(dates[0], dates[1], dates[2], dates[3], dates[4], dates[5]);
        assertEquals(years + "y " + months + "m " + days + "d " + totalDays,
                span.years + "y " + span.months + "m " + span.days + "d " + span.totalDays);
    }

    @Test
    public void sameMonth() {
        // 5 to 9 May counts 5, 6, 7, 8 and 9, which is five days.
        assertSpan(0, 0, 5, 5, 2023, 4, 5, 2023, 4, 9);
    }

    @Test
    public void acrossMonths() {
        // 1 January to 28 February 2023 is two whole months and 31 + 28 = 59 days.
        assertSpan(0, 2, 0, 59, 2023, 0, 1, 2023, 1, 28);
        assertSpan(0, 1, 3, 32, 2024, 0, 30, 2024, 2, 1);
        // a leap February is a whole month of 29 days
        assertSpan(0, 1, 2, 31, 2024, 1, 1, 2024, 2, 2);
    }

    @Test
    public void acrossYearsWithLeapYears() {
        assertSpan(4, 0, 0, 1461, 2020, 0, 1, 2023, 11, 31);
        assertSpan(1, 2, 19, 447, 2023, 10, 15, 2025, 1, 3);
        // the carry across years takes a leap February as 29 days
        assertSpan(0, 10, 29, 335, 2024, 1, 2, 2025, 0, 1);
        // 1900 is no leap year
        assertSpan(1, 0, 1, 366, 1899, 11, 31, 1900, 11, 31);
    }
}
