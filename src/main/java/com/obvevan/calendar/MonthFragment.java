/*
 * Builds one month page from its year and 0-based month arguments: a title with the Hijri month
 * range when lunar is on, seven day-name labels ordered by firstDayOfWeek, and an EventView grid
 * filled from the repository's day markers. A tap on a day updates AppSettings.selectedDay, the
 * date line and the activity. The activity reports a note change through setEventData and then
 * EventView.refresh, in that order, and both share the markers map and change field with the grid.
 * onResume copies the page's month and year into AppSettings.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.obvevan.calendar.colombia.R;

import app.calendar.DateFormatUtils;
import app.calendar.UiUtils;
import app.calendar2.CalendarData;
import app.calendar2.ColorPalette;
import app.calendar2.DayEntry;
import core.AppSettings;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;

/**
 * One page of the month pager: the title, the day names, the day grid with today and the days
 * with a note marked, the Hijri days when lunar is on, and a date line for the selected day.
 */
public class MonthFragment extends Fragment {
    private SecondActivity activity;
    private int year;
    /**
     * 0-based.
     */
    private int month;
    /**
     * Number of days in the month, from the Calendar's actual maximum for the first day; it sizes
     * the cells array and bounds the grid.
     */
    private int length;
    /**
     * The days that hold a note, by day.
     */
    private final SparseArray<DayEntry> markers = new SparseArray<>();
    /**
     * The last change set by setEventData, which refresh applies.
     */
    private DayEntry change;
    private EventView eventView;
    private TextView dateInfoView;

    /**
     * Year and month travel in the arguments bundle, so a recreated fragment reads them back in
     * onCreateView.
     */
    public static MonthFragment newInstance(int year, int month) {
        MonthFragment f = new MonthFragment();
        Bundle args = new Bundle();
        args.putInt("y", year);
        args.putInt("m", month);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SecondActivity) getActivity();
        year = getArguments().getInt("y");
        month = getArguments().getInt("m");
        length = date(1).getActualMaximum(Calendar.DAY_OF_MONTH);
        View view = inflater.inflate(R.layout.fragment_month, container, false);

        TextView title = view.findViewById(R.id.monthTitle);
        String text = activity.getMonthNames()[month] + " " + year;
        // Both ends are needed because a Gregorian month usually spans two Hijri months; if either
        // is null the title keeps the Gregorian line only.
        HijrahDate first = AppSettings.lunarEnabled ? hijri(1) : null;
        HijrahDate last = AppSettings.lunarEnabled ? hijri(length) : null;
        if (first != null && last != null) {
            // Hijri months are 1-based in ChronoField, so 1 is subtracted for the name array; the
            // year shown is that of the month's last day.
            text += "\n" + CalendarData.hijriMonthNames[first.get(ChronoField.MONTH_OF_YEAR) - 1] + " - "
                    + CalendarData.hijriMonthNames[last.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + last.get(ChronoField.YEAR);
        }
        title.setText(text);
        // The title colour comes from the current colour set, one colour per month.
        title.setBackgroundColor(ColorPalette.monthColors[ColorPalette.colorSet][month]);

        LinearLayout names = view.findViewById(R.id.dayNamesRow);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(activity);
            name.setGravity(Gravity.CENTER);
            // Column i shows name (firstDayOfWeek - 1 + i) % 7; e.g. with firstDayOfWeek 2, column
            // 0 takes index 1 and column 6 wraps to index 0, the same order the grid's offset
            // uses.
            name.setText(activity.getDayNames()[(AppSettings.firstDayOfWeek - 1 + i) % 7]);
            names.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        for (Object marker : activity.getEventRepository().getDayMarkers(month, year)) {
            DayEntry entry = (DayEntry) marker;
            // Markers are keyed by the day number parsed from the entry's day string; a second
            // entry for the same day replaces the first.
            markers.put(Integer.parseInt(entry.getDay()), entry);
        }
        eventView = new EventView(activity);
        ((ViewGroup) view.findViewById(R.id.dayGrid)).addView(eventView);
        dateInfoView = view.findViewById(R.id.dateInfo);
        // The selected day is clamped to this month, e.g. day 31 shows as 30 in a 30-day month.
        showDateInfo(Math.min(AppSettings.selectedDay, length));
        return view;
    }

    /**
     * NotesActivity builds its title and list from selectedYear, so they follow the page last
     * brought into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the pager's current page is resumed.
        AppSettings.selectedMonth = month;
        AppSettings.selectedYear = year;
    }

    public EventView getEventView() {
        return eventView;
    }

    /**
     * Only the day, colour and title are kept; refresh applies this change later and does nothing
     * while it is still null.
     */
    public void setEventData(long eventId, int month, int day, int year, int type, String title, long timestamp) {
        change = new DayEntry();
        change.setDay(String.valueOf(day));
        change.setBgColor(type);
        change.setTitle(title);
    }

    /**
     * clear() zeroes the time, so the millis are midnight of that day.
     */
    private Calendar date(int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day);
        return cal;
    }

    /**
     * Null before API 26, where java.time is missing, and outside the Hijri calendar's years.
     */
    private HijrahDate hijri(int day) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        try {
            // LocalDate months are 1-based, hence month + 1.
            return HijrahDate.from(LocalDate.of(year, month + 1, day));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private void showDateInfo(int day) {
        String weekday = DateFormatUtils.getWeekdayName(date(day).getTimeInMillis(), activity.getDayNames());
        // getDateInfoText is a format taking weekday, day, month name and year in that order.
        dateInfoView.setText(String.format(activity.getDateInfoText(), weekday, day, activity.getMonthNames()[month], year));
    }

    /**
     * The tap is stored globally, so another page's onCreateView opens on the same day, clamped to
     * its own length.
     */
    private void onDayTapped(int day) {
        AppSettings.selectedDay = day;
        showDateInfo(day);
        activity.onDaySelected(month, day, year);
    }

    /**
     * The day grid: six rows of seven cells, each day in the column of its weekday.
     */
    public class EventView extends LinearLayout {
        /**
         * Index 0 is unused so cells[day] works for days 1 to length; blank cells are not stored.
         */
        private final TextView[] cells = new TextView[length + 1];

        EventView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            // Number of blank cells before day 1; e.g. a month starting on Wednesday (DAY_OF_WEEK
            // 4) with firstDayOfWeek 1 gives 3, so day 1 falls in column 3, and the + 7 keeps the
            // value non-negative.
            int offset = (date(1).get(Calendar.DAY_OF_WEEK) - AppSettings.firstDayOfWeek + 7) % 7;
            // Six rows cover the worst case of offset 6 plus 31 days, 37 cells.
            for (int row = 0; row < 6; row++) {
                LinearLayout line = new LinearLayout(context);
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
                for (int col = 0; col < 7; col++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.fontSize);
                    line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                    // With offset 3, row 0 col 3 gives day 1; cells before day 1 or past length
                    // stay blank and get no listener.
                    int day = row * 7 + col - offset + 1;
                    if (day < 1 || day > length) {
                        continue;
                    }
                    cells[day] = cell;
                    HijrahDate hijri = AppSettings.lunarEnabled ? hijri(day) : null;
                    if (hijri == null) {
                        cell.setText(String.valueOf(day));
                    } else {
                        // the Hijri day, smaller, under the day
                        SpannableString text = new SpannableString(day + "\n" + hijri.get(ChronoField.DAY_OF_MONTH));
                        // The span runs from the newline to the end, so only the Hijri number is
                        // drawn at 60% size.
                        text.setSpan(new RelativeSizeSpan(0.6f), text.toString().indexOf('\n'), text.length(), 0);
                        cell.setText(text);
                    }
                    // day is a fresh local for each cell, so each listener keeps its own day.
                    cell.setOnClickListener(v -> onDayTapped(day));
                    showMark(day);
                }
            }
        }

        /**
         * Applies the change that setEventData recorded; isAdded false removes the day's mark.
         */
        public void refresh(int month, boolean isAdded, int type) {
            // Only the page showing that month acts, and only after setEventData has recorded a
            // change.
            if (month != MonthFragment.this.month || change == null) {
                return;
            }
            int day = Integer.parseInt(change.getDay());
            if (isAdded) {
                // The type passed here overrides the colour recorded by setEventData.
                change.setBgColor(type);
                markers.put(day, change);
            } else {
                markers.remove(day);
            }
            // Only that day's cell is redrawn.
            showMark(day);
        }

        /**
         * A day with a note is filled with the note's colour; today has a border.
         */
        private void showMark(int day) {
            DayEntry marker = markers.get(day);
            GradientDrawable background = new GradientDrawable();
            background.setColor(marker == null ? Color.TRANSPARENT : marker.getBgColor());
            // Text turns white on fills with luminance under 0.5, and stays black otherwise and on
            // unmarked days.
            boolean dark = marker != null && ColorUtils.calculateLuminance(marker.getBgColor()) < 0.5;
            cells[day].setTextColor(dark ? Color.WHITE : Color.BLACK);
            // Today is checked against the current clock on every redraw.
            Calendar today = Calendar.getInstance();
            if (today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month
                    && today.get(Calendar.DAY_OF_MONTH) == day) {
                // A 2 dp black border drawn over the fill marks today.
                background.setStroke((int) (2 * UiUtils.screenDensity), Color.BLACK);
            }
            cells[day].setBackground(background);
        }
    }
}
