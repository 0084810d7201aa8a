/*
 * Static lookup tables for calendar drawing: days per month, Hijri month names, the five pasaran
 * names, and several groups of integer colour values by month, weekday, holiday and palette. Every
 * field is public and static, so any class reads the tables directly by index. The final arrays
 * still have mutable contents, and dayColors is not even final, so a write anywhere changes what
 * every reader sees.
 */
package app.calendar2;

public abstract class CalendarData {
    /**
     * February is fixed at 28, so leap years must be handled by whoever reads this table.
     */
    public static final int[] monthDays = new int[]{31,28,31,30,31,30,31,31,30,31,30,31};
    /**
     * Twelve Hijri month names indexed from 0, the same count as monthDays.
     */
    public static final String[] hijriMonthNames = new String[]{"Muharram","Safar","Rabiul-awwal","Rabiul-akhir","Jumadil-awal","Jumadil-akhir","Rajab","Sha\'ban","Ramadhan","Syawal","Dzulkaidah","Dzulhijjah"};
    /**
     * Five entries with uneven padding spaces, which callers receive unchanged as part of each
     * name.
     */
    public static final String[] pasaranNames = new String[]{" Wage "," Kliwon "," Legi "," Pahing"," Pon  "};
    /**
     * Twelve boxed values, equal in order to the first twelve entries of colorPalettes[0] and to
     * ColorPalette.monthColors[0].
     */
    public static final Integer[] monthColorValues = new Integer[]{-13331512,-7572481,-6596170,-6969946,-12627531,-812014,-14176672,-1618884,-11616550,-3124063,-2927616,-2905585};
    /**
     * Eight entries, one more than a week, whose first and last values are equal; not final, so
     * the array itself can be replaced at runtime.
     */
    public static int[] dayColors = new int[]{-1618884,-16777216,-16777216,-16777216,-16777216,-16777216,-13331512,-1618884};
    /**
     * Four entries; the first, third and fourth are the same value.
     */
    public static final int[] holidayColors = new int[]{-1373183,-2285231,-1373183,-1373183};
    // Arabic-Indic numerals
    public static final String[] arabicNumerals = new String[]{"\u0661","\u0662","\u0663","\u0664","\u0665","\u0666","\u0667","\u0668","\u0669",
        "\u0661\u0660","\u0661\u0661","\u0661\u0662","\u0661\u0663","\u0661\u0664","\u0661\u0665",
        "\u0661\u0666","\u0661\u0667","\u0661\u0668","\u0661\u0669","\u0662\u0660","\u0662\u0661",
        "\u0662\u0662","\u0662\u0663","\u0662\u0664","\u0662\u0665","\u0662\u0666","\u0662\u0667",
        "\u0662\u0668","\u0662\u0669","\u0663\u0660","\u0663\u0661","\u0663\u0662","\u0663\u0663",
        "\u0663\u0664"};
    /**
     * Five palettes of twenty boxed values each; row 0 begins with the same twelve values as
     * monthColorValues, so a caller indexing by month can use any row's first twelve entries.
     */
    public static final Integer[][] colorPalettes = new Integer[][]{
        new Integer[]{-13331512,-7572481,-6596170,-6969946,-12627531,-812014,-14176672,-1618884,-11616550,-3124063,-2927616,-2905585,-258723,-3521608,-12955971,-11175758,-527221,-3397055,-10212772,-11751600},
        new Integer[]{-769226,-786349,-3856672,-10011977,-8147045,-2054300,-14776090,-5782268,-6710887,-16737895,-435879,-12231302,-1842205,-14470846,-11146820,-1396817,-4284447,-13601166,-1,-659485},
        new Integer[]{-208431,-1252639,-2891556,-5316127,-526360,-3682377,-6443649,-11177612,-3344696,-1979156,-600403,-2373909,-9278827,-9396304,-6241864,-726079,-131140,-1814385,-6910845,-3020125},
        new Integer[]{-769226,-1499549,-6543440,-10011977,-12627531,-14575885,-16537100,-16728876,-16738680,-11751600,-7617718,-3285959,-5317,-16121,-26624,-43230,-8825528,-6381922,-10453621,-16777216},
        new Integer[]{-12582912,-14206128,-9873842,-15578839,-8037621,-12836340,-10607052,-11455665,-15658735,-12105917,-2565928,-5066062,-8032924,-3026736,-2763307,-6071168,-3772928,-2800,-1137941,-315344}
    };

}
