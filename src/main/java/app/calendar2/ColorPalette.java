/*
 * Global display state shared through static fields: the active palette row, the month and year
 * being shown, layout measures and toggles for extra day labels. MonthNameAdapter and YearFragment
 * read monthColors[colorSet][...] directly, so colorSet has to stay within 0 to 3, the four rows
 * defined here. Every field starts at zero or false until some caller assigns it.
 */
package app.calendar2;

public abstract class ColorPalette {
    public static int cellSize = 0;
    public static int colorSet = 0;
    public static int daysInMonth = 0;
    public static int firstWeekday = 0;
    public static int monthIndex = 0;
    /**
     * Four rows of twelve, one value per month; row 0 matches CalendarData.monthColorValues.
     * Readers pick the row by colorSet and the column by a value taken mod 12.
     */
    public static int[][] monthColors = new int[][]{
        new int[]{-13331512,-7572481,-6596170,-6969946,-12627531,-812014,-14176672,-1618884,-11616550,-3124063,-2927616,-2905585},
        new int[]{-15024996,-1671646,-14057287,-15294331,-4179669,-7453523,-13710223,-812014,-13350562,-1618884,-8418163,-2927616},
        new int[]{-877155,-866403,-855395,-3673443,-6425955,-6425913,-6425870,-6436878,-6447630,-3695118,-877070,-877113},
        new int[]{-2602165,-2583989,-2566069,-11806645,-11806574,-11806504,-11824424,-7153589,-11842600,-7189544,-2602024,-2602094}
    };
    /**
     * Four rows of eight, parallel by row to monthColors; each row has equal first and last
     * values, and rows 0, 2 and 3 are identical.
     */
    public static int[][] weekendColors = new int[][]{
        new int[]{-54784,-16777216,-16777216,-16777216,-16777216,-16777216,-16749672,-54784},
        new int[]{-2285231,-3882038,-3882038,-3882038,-3882038,-3882038,-16749672,-2285231},
        new int[]{-54784,-16777216,-16777216,-16777216,-16777216,-16777216,-16749672,-54784},
        new int[]{-54784,-16777216,-16777216,-16777216,-16777216,-16777216,-16749672,-54784}
    };
    public static int selectedDay = 0;
    public static boolean showDays = false;
    public static boolean showHijri = false;
    public static boolean showJavanese = false;
    public static boolean showNotes = false;
    /**
     * Eight entries with equal first and last values, the same layout as CalendarData.dayColors.
     */
    public static int[] weekdayColors = new int[]{-3407831,-16777216,-16777216,-16777216,-16777216,-16777216,-16749672,-3407831};
    public static int yearIndex = 0;
}
