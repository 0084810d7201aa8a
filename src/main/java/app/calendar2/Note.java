/*
 * Plain mutable holder for one calendar note, mirroring the thirteen tbl_note columns that
 * NoteDatabase writes and reads: the date parts, title, body, colours, type, icon, two long
 * timestamps and an extra text field. It has no constructor logic and no checks, so any field not
 * set keeps Java's default of 0, 0L or null. Fields go through the setters when NoteDatabase
 * builds a Note from a cursor row, and come back out through the getters when it fills
 * ContentValues.
 */
package app.calendar2;

public class Note
{
    private String note;
    /**
     * NoteListAdapter uses this value directly as an index into its monthNames array, so it must
     * fall inside that array.
     */
    private int month;
    private int day;
    /**
     * The database row id, read from column 0 and used as the key by updateNote and deleteNote.
     * saveNote does not write it, so a new Note keeps 0 until it is read back from the table.
     */
    private int noteId;
    private int textColor;
    private int bgColor;
    /**
     * Stored in the t_upd column, which is declared real; the value is written as a long and read
     * back with getLong.
     */
    private long updateTime;
    /**
     * Stored in t_due_date, which is also declared real, and read back with getLong.
     */
    private long dueDate;
    /**
     * Matched by equality in the year and month queries, so it must be stored in the same form
     * that callers later search with.
     */
    private int year;
    private int type;
    private int iconId;
    private String title;
    private String additional;

    public String getAdditional()
    {
        return this.additional;
    }

    public int getBgColor()
    {
        return this.bgColor;
    }

    public int getDay()
    {
        return this.day;
    }

    public int getIconId()
    {
        return this.iconId;
    }

    public int getNoteId()
    {
        return this.noteId;
    }

    public int getMonth()
    {
        return this.month;
    }

    public String getNote()
    {
        return this.note;
    }

    public long getDueDate()
    {
        return this.dueDate;
    }

    public long getUpdateTime()
    {
        return this.updateTime;
    }

    public int getTextColor()
    {
        return this.textColor;
    }

    public String getTitle()
    {
        return this.title;
    }

    public int getType()
    {
        return this.type;
    }

    public int getYear()
    {
        return this.year;
    }

    public void setAdditional(String str)
    {
        this.additional = str;
    }

    public void setBgColor(int i)
    {
        this.bgColor = i;
    }

    public void setDay(int i)
    {
        this.day = i;
    }

    public void setIconId(int i)
    {
        this.iconId = i;
    }

    public void setNoteId(int i)
    {
        this.noteId = i;
    }

    public void setMonth(int i)
    {
        this.month = i;
    }

    public void setNote(String str)
    {
        this.note = str;
    }

    public void setDueDate(long l)
    {
        this.dueDate = l;
    }

    public void setUpdateTime(long l)
    {
        this.updateTime = l;
    }

    public void setTextColor(int i)
    {
        this.textColor = i;
    }

    public void setTitle(String str)
    {
        this.title = str;
    }

    public void setType(int i)
    {
        this.type = i;
    }

    public void setYear(int i)
    {
        this.year = i;
    }
}
