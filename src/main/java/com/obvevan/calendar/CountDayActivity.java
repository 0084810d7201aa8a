/*
 * Reads two DatePickers, refuses an end date before the start date, and shows both weekdays with
 * the span from DateSpanCalculator in the count_result string.
 */
package com.obvevan.calendar;

import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.colombia.R;

import app.calendar.DateFormatUtils;
import app.calendar.DateSpan;
import app.calendar.DateSpanCalculator;

import java.util.Calendar;

/**
 * The span between two dates in years, months and days, and in days.
 */
public class CountDayActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_count_day);
        applyWindowInsets(R.id.fullscreen_content_holder);

        // Nothing is counted until the button is pressed; each press reads the pickers afresh.
        findViewById(R.id.btnCount).setOnClickListener(v -> count());
    }

    private void count() {
        DatePicker start = findViewById(R.id.dpStart);
        DatePicker end = findViewById(R.id.dpEnd);
        Calendar startDate = Calendar.getInstance();
        // clear() zeroes the time fields, so the comparison and the weekday lookup use midnight of
        // the picked date only; without it the current time of day would stay in both calendars.
        startDate.clear();
        startDate.set(start.getYear(), start.getMonth(), start.getDayOfMonth());
        Calendar endDate = Calendar.getInstance();
        endDate.clear();
        endDate.set(end.getYear(), end.getMonth(), end.getDayOfMonth());
        // Equal dates pass this check, so a start and end on the same day are still counted.
        if (endDate.before(startDate)) {
            Toast.makeText(this, R.string.count_refused, Toast.LENGTH_SHORT).show();
            return;
        }
        // DatePicker months are 0-based, as calculateSpan takes them.
        DateSpan span = new DateSpanCalculator().calculateSpan(start.getYear(), start.getMonth(), start.getDayOfMonth(),
                end.getYear(), end.getMonth(), end.getDayOfMonth());
        // The format arguments run: start weekday, end weekday, years, months, days, then total
        // days; each weekday comes from the day_name array and that date's midnight millis.
        String[] dayNames = getResources().getStringArray(R.array.day_name);
        ((TextView) findViewById(R.id.tvResult)).setText(getString(R.string.count_result,
                DateFormatUtils.getWeekdayName(startDate.getTimeInMillis(), dayNames),
                DateFormatUtils.getWeekdayName(endDate.getTimeInMillis(), dayNames),
                span.years, span.months, span.days, span.totalDays));
    }
}
