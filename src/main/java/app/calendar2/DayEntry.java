/*
 * Holds one day marker read from the note table: the day as text, a title and a background colour;
 * only the day and colour have getters.
 */
package app.calendar2;

public class DayEntry
{
    /**
     * Kept as a String because NoteDatabase.getDayMarkers reads the dd column with getString.
     */
    private String dayText;
    private String titleText;
    private int bgColor;

    public int getBgColor()
    {
        return this.bgColor;
    }

    public String getDay()
    {
        return this.dayText;
    }

    public void setBgColor(int i)
    {
        this.bgColor = i;
    }

    public void setDay(String str)
    {
        this.dayText = str;
    }

    public void setTitle(String str)
    {
        this.titleText = str;
    }
}
