/*
 * Lists the notes of AppSettings.selectedYear and queries again on every change of the search
 * field. Export and share act on the notes last listed, because showNotes replaces the notes field
 * each time.
 */
package com.obvevan.calendar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.colombia.R;

import app.calendar.PdfExporter;
import app.calendar.UiUtils;
import app.calendar2.Note;
import app.calendar2.NoteDatabase;
import app.calendar2.NoteListAdapter;
import core.AppSettings;

import java.util.List;

/**
 * The notes of the year on show: a search, export as PDF and share as text.
 */
public class NotesActivity extends BaseAppCompatActivity {
    private NoteDatabase database;
    private String[] monthNames;
    private String title;
    private ListView listView;
    private List<Note> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_notes);
        applyWindowInsets(R.id.fullscreen_content_holder);

        database = new NoteDatabase(this);
        monthNames = getResources().getStringArray(R.array.month_names);
        // The title is fixed when the screen opens and is used for the heading, the PDF and the
        // shared text.
        title = getString(R.string.notes_title, AppSettings.selectedYear);
        ((TextView) findViewById(R.id.tvPageTitle)).setText(title);
        listView = findViewById(R.id.lvNotes);

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every keystroke, each time replacing the list's adapter.
                showNotes(s.toString());
            }
        });
        // The lambdas read notes when pressed, so they see the latest search result.
        findViewById(R.id.btnExportPdf).setOnClickListener(v -> PdfExporter.createPdf(this, monthNames, title, notes));
        findViewById(R.id.btnShare).setOnClickListener(v -> PdfExporter.sharePlainText(this, getString(R.string.share), title, notes, monthNames));
        showNotes("");
    }

    /**
     * A blank search shows the year again.
     */
    private void showNotes(String query) {
        // A non-blank query goes to searchNotes as typed; a blank one, as UiUtils.isBlank judges
        // it, returns to the year list.
        notes = UiUtils.isBlank(query) ? database.getNotesByYear(AppSettings.selectedYear) : database.searchNotes(query);
        listView.setAdapter(new NoteListAdapter(this, notes, monthNames));
    }
}
