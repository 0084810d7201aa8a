/*
 * Mutable result holder: a span as years, months and days, plus a total day count.
 */
package app.calendar;

public class DateSpan {
    public int years;
    public int months;
    public int days;
    public int totalDays;
}
