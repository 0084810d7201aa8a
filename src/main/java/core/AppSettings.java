/*
 * Holds shared mutable state as plain static fields, with no accessors and no saving of its own.
 * Being abstract, it cannot be instantiated directly.
 */
package core;

/**
 * Display settings that SecondActivity reads from the preferences, and the date on show. Every
 * field is static, so a change made on one screen applies everywhere.
 */
public abstract class AppSettings {
    public static int uiStyle;
    public static int firstDayOfWeek;
    public static boolean lunarEnabled;
    public static boolean showWeekNumbers;
    public static int swipeEffect;
    public static boolean animateSwipe;
    public static int fontSize;
    public static int selectedDay;
    /**
     * 0-based, as Calendar and the pager pages count months.
     */
    public static int selectedMonth;
    /**
     * A real year number, while YearActivity's pager index is one less.
     */
    public static int selectedYear;
}
