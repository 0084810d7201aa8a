/*
 * Builds a note dialog once per instance, with a row of colour swatches whose tags hold their
 * colours. show fills it for a day and its note, selectColor records the chosen colour in type,
 * and close hands the day, text, colour and original note to the DayListener, whether saved or
 * cancelled. The same dialog is reused by later show calls for other days.
 */
package com.obvevan.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

import app.calendar.UiUtils;
import app.calendar2.CalendarData;
import app.calendar2.Note;

/**
 * Writes the note of one day: its text and its colour, which is handed on as the note's type.
 */
public class EventDialog {
    public interface DayListener {
        void onDaySelected(int month, int day, int year);

        void onEventSaved(int month, int day, int year, boolean isSaved, Note model, String text, int type);
    }

    private final Activity activity;
    private final DayListener listener;
    private final Dialog dialog;
    private final TextView dateView;
    private final EditText textView;
    private final LinearLayout swatches;
    private int month;
    private int day;
    private int year;
    private int type;
    private Note note;

    public EventDialog(Activity activity, DayListener listener, int month, int day, int year) {
        this.activity = activity;
        this.listener = listener;
        this.month = month;
        this.day = day;
        this.year = year;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_event);
        dateView = dialog.findViewById(R.id.tvEventDate);
        textView = dialog.findViewById(R.id.etEventText);
        swatches = dialog.findViewById(R.id.swatchRow);
        // Every fourth colour of one palette: red, indigo, teal, yellow and brown.
        Integer[] palette = CalendarData.colorPalettes[3];
        // Swatches are 40 dp square with a margin of size / 8, 5 dp, on every side.
        int size = (int) (40 * UiUtils.screenDensity);
        for (int i = 0; i < palette.length; i += 4) {
            int color = palette[i];
            View swatch = new View(activity);
            // The tag carries the colour so selectColor and show can read it back from the view.
            swatch.setTag(color);
            swatch.setOnClickListener(v -> selectColor(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatches.addView(swatch, params);
        }
        dialog.findViewById(R.id.btnEventSave).setOnClickListener(v -> close(true));
        // dismiss() in close does not fire the cancel listener, so each way of leaving calls close
        // exactly once.
        dialog.findViewById(R.id.btnEventCancel).setOnClickListener(v -> close(false));
        // back, or a touch outside the dialog
        dialog.setOnCancelListener(d -> close(false));
    }

    public void show(int month, int day, int year, Note note) {
        this.month = month;
        this.day = day;
        this.year = year;
        this.note = note;
        String[] monthNames = activity.getResources().getStringArray(R.array.month_names);
        dateView.setText(day + " " + monthNames[month] + " " + year);
        textView.setText(note == null ? "" : note.getNote());
        // A day without a note (null) starts on the first swatch's colour; an existing note
        // restores its saved type.
        selectColor(note == null ? (Integer) swatches.getChildAt(0).getTag() : note.getType());
        dialog.show();
        UiUtils.showKeyboard(textView);
    }

    /**
     * The chosen swatch has a border.
     */
    private void selectColor(int color) {
        // Each call rebuilds every swatch's background, so only the swatch matching color keeps a
        // stroke; a colour matching no swatch leaves none bordered but is still stored in type.
        type = color;
        for (int i = 0; i < swatches.getChildCount(); i++) {
            View swatch = swatches.getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor((Integer) swatch.getTag());
            if ((Integer) swatch.getTag() == color) {
                // A 4 dp black border marks the chosen swatch.
                shape.setStroke((int) (4 * UiUtils.screenDensity), Color.BLACK);
            }
            swatch.setBackground(shape);
        }
    }

    private void close(boolean isSaved) {
        UiUtils.hideKeyboard(activity);
        dialog.dismiss();
        // Called for both buttons and for cancel; isSaved tells the listener which, and note is
        // null when the day had none.
        listener.onEventSaved(month, day, year, isSaved, note, textView.getText().toString(), type);
    }
}
