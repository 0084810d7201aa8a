/*
 * Robolectric tests of the notes list screen, opened from the calendar's orange button after three
 * notes are saved straight into NoteDatabase. The list shows only the year of the page on show,
 * 2024, and the search box filters it. The PDF export is written through the content resolver into
 * Downloads, and its bytes are checked for a consistent cross-reference table. Sharing sends the
 * notes as plain text through a chooser.
 */
package com.obvevan.calendar;

import static com.obvevan.calendar.MainScreenTest.showPage;
import static com.obvevan.calendar.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.obvevan.calendar.colombia.R;

import app.calendar2.Note;
import app.calendar2.NoteDatabase;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private static void save(NoteDatabase database, int year, int month, int day, String text) {
        Note note = new Note();
        note.setYear(year);
        note.setMonth(month);
        note.setDay(day);
        note.setNote(text);
        // Only the date and the text are set; every other Note field keeps its starting value.
        database.saveNote(note);
    }

    /** The orange button of the calendar on March 2024, with two notes of 2024 and one of 2023. */
    private static NotesActivity openNotes() {
        SecondActivity calendar = start();
        showPage(calendar, 2024, 2);
        NoteDatabase database = new NoteDatabase(calendar);
        // Months are 0-based here too: 4 is May and 0 is January.
        save(database, 2024, 4, 2, "Dentist (teeth) at 9");
        save(database, 2024, 0, 20, "Pay the rent");
        save(database, 2023, 1, 3, "Old note");
        calendar.findViewById(R.id.btn_orange).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheYearAndSearches() {
        NotesActivity notes = openNotes();
        ListView list = notes.findViewById(R.id.lvNotes);
        assertEquals(2, list.getAdapter().getCount());
        // The January note is expected first, although the May note was saved before it.
        assertEquals("Pay the rent", ((Note) list.getAdapter().getItem(0)).getNote());
        ((EditText) notes.findViewById(R.id.etSearch)).setText("rent");
        // Setting the text filters at once, with no looper idle, and clearing it brings both notes
        // back.
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) notes.findViewById(R.id.etSearch)).setText("");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void exportsAPdfWithAWorkingXrefTable() {
        NotesActivity notes = openNotes();
        ShadowContentResolver resolver = shadowOf(notes.getContentResolver());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // the first item that this resolver inserts
        Uri item = ContentUris.withAppendedId(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
        resolver.registerOutputStream(item, out);
        notes.findViewById(R.id.btnExportPdf).performClick();

        // ISO-8859-1 maps each byte to one char, so string offsets equal byte offsets, which the
        // xref checks rely on.
        String pdf = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        // Parentheses inside a PDF string literal are escaped with backslashes, and each written
        // line ends in a space.
        assertTrue(pdf.contains("(Dentist \\(teeth\\) at 9 ) Tj"));
        assertTrue(pdf.contains("(Pay the rent ) Tj"));
        Matcher startxref = Pattern.compile("startxref\n(\\d+)\n%%EOF").matcher(pdf);
        assertTrue(startxref.find());
        // startxref holds the byte offset of the xref table, and the table must start there with
        // "xref\n0 ".
        int xref = Integer.parseInt(startxref.group(1));
        assertTrue(pdf.startsWith("xref\n0 ", xref));
        // Each in-use entry is a 10-digit offset, generation 00000 and n, and the nth one must
        // point at "n 0 obj". The free entry 0 does not match the pattern and is skipped.
        Matcher entries = Pattern.compile("(\\d{10}) 00000 n ").matcher(pdf.substring(xref));
        int object = 0;
        while (entries.find()) {
            object++;
            assertTrue(pdf.startsWith(object + " 0 obj\n", Integer.parseInt(entries.group(1))));
        }
        // The trailer's Size also counts the free entry 0, so it is one more than the objects
        // found.
        assertTrue(pdf.contains("/Size " + (object + 1) + " "));
        Matcher length = Pattern.compile("/Length (\\d+) >>\nstream\n").matcher(pdf);
        assertTrue(length.find());
        // The first stream's /Length must be exact: that many bytes after "stream\n" must come
        // "\nendstream".
        assertTrue(pdf.startsWith("\nendstream", length.end() + Integer.parseInt(length.group(1))));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(notes).getNextStartedActivity().getAction());
    }

    @Test
    public void sharesTheNotesAsText() {
        NotesActivity notes = openNotes();
        notes.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Each date is written as month name, day, comma and year, with the note text on the next
        // line.
        assertTrue(text.contains("January 20, 2024\nPay the rent"));
        assertTrue(text.contains("May 2, 2024\nDentist (teeth) at 9"));
    }
}
