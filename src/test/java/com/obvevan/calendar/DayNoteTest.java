/*
 * Robolectric tests of the day-note dialog on the March 2024 calendar page. Tapping a day cell
 * opens the dialog, and the text and swatch chosen there go into NoteDatabase and colour the cell.
 * write drives the whole dialog and idles the main looper, so the page refresh lands before mark
 * reads the cell background. The tests check what was stored through a fresh NoteDatabase on the
 * same context.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static com.obvevan.calendar.MainScreenTest.cell;
import static com.obvevan.calendar.MainScreenTest.showPage;
import static com.obvevan.calendar.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

import app.calendar2.Note;
import app.calendar2.NoteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DayNoteTest {
    /** Taps 11 March 2024 (a Monday; Friday the 1st is column 5), writes the text, picks a swatch and saves or cancels. */
    private static void write(SecondActivity activity, String text, int swatch, boolean save) {
        // With day 1 in column 5, day 11 lands at index 5 + 11 - 1 = 15, which is row 2, column 1.
        cell(MainScreenTest.page(activity), 5, 11).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEventText)).setText(text);
        ((ViewGroup) dialog.findViewById(R.id.swatchRow)).getChildAt(swatch).performClick();
        dialog.findViewById(save ? R.id.btnEventSave : R.id.btnEventCancel).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int mark(SecondActivity activity) {
        TextView day = cell(MainScreenTest.page(activity), 5, 11);
        // Reads the fill colour of the cell's GradientDrawable; the cast fails if the cell has any
        // other kind of background.
        return ((GradientDrawable) day.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void saveEditDeleteAndCancel() {
        SecondActivity activity = start();
        showPage(activity, 2024, 2);
        NoteDatabase database = new NoteDatabase(activity);

        write(activity, "Dentist", 1, false);
        // Cancel must store nothing. getNoteByDate takes the day, the 0-based month and the year,
        // and gives null when there is no note.
        assertNull(database.getNoteByDate(11, 2, 2024));

        write(activity, "Dentist", 1, true);
        Note note = database.getNoteByDate(11, 2, 2024);
        assertEquals("Dentist", note.getNote());
        // The swatch's own fill colour is the expected value for the type, the background colour
        // and the cell mark alike.
        int indigo = ((GradientDrawable) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.swatchRow))
                .getChildAt(1).getBackground()).getColor().getDefaultColor();
        assertEquals(indigo, note.getType());
        assertEquals(indigo, note.getBgColor());
        assertEquals(indigo, mark(activity));

        cell(MainScreenTest.page(activity), 5, 11).performClick();
        assertEquals("Dentist", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etEventText)).getText().toString());
        write(activity, "Dentist at 9", 2, true);
        note = database.getNoteByDate(11, 2, 2024);
        assertEquals("Dentist at 9", note.getNote());
        assertEquals(note.getBgColor(), mark(activity));
        // Editing replaces the note for that date rather than adding a second one.
        assertEquals(1, database.getNotesByYear(2024).size());

        // Text of only spaces counts as empty: saving it deletes the note, and the cell goes
        // transparent.
        write(activity, "  ", 2, true);
        assertEquals(0, database.getNotesByYear(2024).size());
        assertEquals(Color.TRANSPARENT, mark(activity));
    }

    @Test
    public void savedNotesAreMarkedWhenThePageIsBuilt() {
        SecondActivity activity = start();
        showPage(activity, 2024, 2);
        write(activity, "Trip", 0, true);
        // A second activity is built after the save, so the mark must come from the stored note
        // and not from the first screen's state.
        SecondActivity again = start();
        showPage(again, 2024, 2);
        assertEquals(new NoteDatabase(again).getNoteByDate(11, 2, 2024).getBgColor(), mark(again));
    }
}
