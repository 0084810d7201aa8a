/*
 * Stores calendar notes in one SQLite table, tbl_note, through SQLiteOpenHelper. onCreate builds
 * the table, saveNote and updateNote map a Note's fields to columns, and the read methods build
 * SQL text and turn each cursor row back into a Note or DayEntry. Every read opens its own
 * database handle and closes both the cursor and the handle before returning, so the lists it
 * returns are detached from the database. The readers depend on column position: id first, then
 * yy, mm, dd and the rest as declared in onCreate, so a schema change must keep that order or
 * update every index.
 */
package app.calendar2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class NoteDatabase extends SQLiteOpenHelper
{
    public NoteDatabase(Context context)
    {
        // Fixes the file name and schema version 1; a higher version number would route an
        // existing file through onUpgrade.
        super(context, "DInfoN.db", null, 1);
    }

    /**
     * Inserts a new row without an id, so SQLite's AUTOINCREMENT assigns one. Returns the new row
     * id, or -1 if the insert fails; the passed Note is not updated with that id.
     */
    public long saveNote(Note note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("yy", note.getYear());
        v.put("mm", note.getMonth());
        v.put("dd", note.getDay());
        v.put("title", note.getTitle());
        v.put("note", note.getNote());
        v.put("text_col", note.getTextColor());
        v.put("bg_col", note.getBgColor());
        v.put("type", note.getType());
        v.put("t_upd", note.getUpdateTime());
        v.put("t_due_date", note.getDueDate());
        v.put("icon_id", note.getIconId());
        v.put("additional", note.getAdditional());
        return db.insert("tbl_note", null, v);
    }

    /**
     * Returns the number of rows deleted, 0 when no row has that id; noteId is unboxed for
     * toString, so a null argument throws NullPointerException.
     */
    public Integer deleteNote(Integer noteId) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete("tbl_note", "id = ? ", new String[]{Integer.toString(noteId)});
    }

    /**
     * Month and year are concatenated into the SQL text; the rows come back ordered by day within
     * that month.
     */
    public ArrayList getNotesByMonth(int month, int year) {
        String q = "select * from tbl_note where mm=" + month + " and yy=" + year + " order by dd asc";
        return queryNotes(q);
    }

    /**
     * Orders by month and then by day, so a year's notes come back in calendar order.
     */
    public ArrayList getNotesByYear(int year) {
        String q = "select * from tbl_note where yy=" + year + " order by mm asc,dd asc";
        return queryNotes(q);
    }

    /**
     * Reads only day, colour and title for one month, in no set order, and silently skips any row
     * whose column read throws.
     */
    public List getDayMarkers(int month, int year) {
        String q = "select dd,bg_col,title from tbl_note where mm=" + month + " and yy=" + year;
        List dayInfoList = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(q, null);
        // moveToFirst returns false for an empty result, so a month with no notes yields an empty
        // list rather than null.
        if (c.moveToFirst()) {
            do {
                try {
                    DayEntry d = new DayEntry();
                    d.setDay(c.getString(0));
                    d.setBgColor(c.getInt(1));
                    d.setTitle(c.getString(2));
                    dayInfoList.add(d);
                } catch (Exception e) {
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return dayInfoList;
    }

    /**
     * Returns null when no row matches; id is the primary key, so at most one row is mapped.
     */
    public Note getNoteById(int noteId) {
        SQLiteDatabase db = getReadableDatabase();
        String q = "select * from tbl_note where id=" + noteId;
        Note note = null;
        Cursor c = db.rawQuery(q, null);
        if (c.moveToFirst()) {
            do {
                try {
                    note = new Note();
                    note.setNoteId(c.getInt(0));
                    note.setYear(c.getInt(1));
                    note.setMonth(c.getInt(2));
                    note.setDay(c.getInt(3));
                    note.setTitle(c.getString(4));
                    note.setNote(c.getString(5));
                    note.setTextColor(c.getInt(6));
                    note.setBgColor(c.getInt(7));
                    note.setType(c.getInt(8));
                    note.setUpdateTime(c.getLong(9));
                    note.setDueDate(c.getLong(10));
                    note.setIconId(c.getInt(11));
                    note.setAdditional(c.getString(12));
                } catch (Exception e) {
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return note;
    }

    /**
     * If several notes share the date, each pass of the loop replaces note, so the last row the
     * cursor returns wins; the result is null when none match.
     */
    public Note getNoteByDate(int day, int month, int year) {
        SQLiteDatabase db = getReadableDatabase();
        String q = "select * from tbl_note where dd=" + day + " and mm=" + month + " and yy=" + year;
        Note note = null;
        Cursor c = db.rawQuery(q, null);
        if (c.moveToFirst()) {
            do {
                try {
                    note = new Note();
                    note.setNoteId(c.getInt(0));
                    note.setYear(c.getInt(1));
                    note.setMonth(c.getInt(2));
                    note.setDay(c.getInt(3));
                    note.setTitle(c.getString(4));
                    note.setNote(c.getString(5));
                    note.setTextColor(c.getInt(6));
                    note.setBgColor(c.getInt(7));
                    note.setType(c.getInt(8));
                    note.setUpdateTime(c.getLong(9));
                    note.setDueDate(c.getLong(10));
                    note.setIconId(c.getInt(11));
                    note.setAdditional(c.getString(12));
                } catch (Exception e) {
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return note;
    }

    /**
     * Runs once, when the helper first creates the file. This column order sets the cursor indexes
     * every reader uses: 0 id, 1 yy, 2 mm, 3 dd, 4 title, 5 note, 6 text_col, 7 bg_col, 8 type, 9
     * t_upd, 10 t_due_date, 11 icon_id, 12 additional.
     */
    public void onCreate(SQLiteDatabase db)
    {
        String q = "create table tbl_note (id integer primary key AUTOINCREMENT,yy integer,mm integer,dd integer,title text,note text,text_col integer,bg_col integer,type integer,t_upd real,t_due_date real,icon_id integer,additional text)";
        db.execSQL(q);

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * Matches the text anywhere in the note column; for example, q = it's becomes the pattern
     * '%it''s%'. The results are ordered only by day, so notes from different months are mixed
     * together.
     */
    public ArrayList searchNotes(String q) {
        // Double single quotes so the search text stays inside the SQL string literal
        String escaped = q == null ? null : q.replace("'", "''");
        String sq = "select * from tbl_note where note LIKE '%" + escaped + "%' order by dd asc";
        return queryNotes(sq);
    }

    /**
     * Shared row mapper for list reads. It runs any query whose columns follow the table order and
     * maps columns 0 to 12 into Notes; a row that throws during mapping is logged and left out of
     * the list.
     */
    public ArrayList queryNotes(String q) {
        ArrayList noteList = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(q, null);
        if (c.moveToFirst()) {
            do {
                try {
                    Note note = new Note();
                    note.setNoteId(c.getInt(0));
                    note.setYear(c.getInt(1));
                    note.setMonth(c.getInt(2));
                    note.setDay(c.getInt(3));
                    note.setTitle(c.getString(4));
                    note.setNote(c.getString(5));
                    note.setTextColor(c.getInt(6));
                    note.setBgColor(c.getInt(7));
                    note.setType(c.getInt(8));
                    note.setUpdateTime(c.getLong(9));
                    note.setDueDate(c.getLong(10));
                    note.setIconId(c.getInt(11));
                    note.setAdditional(c.getString(12));
                    noteList.add(note);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return noteList;
    }

    /**
     * Rewrites every column of the row whose id equals the note's id, including id itself with the
     * same value. Returns the number of rows changed, which is 0 if the id is absent.
     */
    public int updateNote(Note note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("id", note.getNoteId());
        v.put("yy", note.getYear());
        v.put("mm", note.getMonth());
        v.put("dd", note.getDay());
        v.put("title", note.getTitle());
        v.put("note", note.getNote());
        v.put("text_col", note.getTextColor());
        v.put("bg_col", note.getBgColor());
        v.put("type", note.getType());
        v.put("t_upd", note.getUpdateTime());
        v.put("t_due_date", note.getDueDate());
        v.put("icon_id", note.getIconId());
        v.put("additional", note.getAdditional());
        return db.update("tbl_note", v, "id = ? ", new String[]{Integer.toString(note.getNoteId())});
    }
}
