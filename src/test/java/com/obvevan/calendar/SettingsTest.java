/*
 * Robolectric test of the settings round trip. The yellow button finishes the calendar and starts
 * SettingsActivity2, where preferences are changed through the real Preference objects. Going back
 * starts a fresh SecondActivity, which must show a Monday start, Hijri second lines and a 24 sp
 * day font.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static com.obvevan.calendar.MainScreenTest.cell;
import static com.obvevan.calendar.MainScreenTest.dayName;
import static com.obvevan.calendar.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void leavingSettingsStartsTheCalendarWithThemApplied() {
        SecondActivity calendar = start();
        calendar.findViewById(R.id.btn_yellow).performClick();
        assertTrue(calendar.isFinishing());
        Intent opened = shadowOf(calendar).getNextStartedActivity();
        SettingsActivity2 settings = Robolectric.buildActivity(SettingsActivity2.class, opened).setup().get();

        ((ListPreference) settings.findPreference("day_start")).setValue("1");
        ((ListPreference) settings.findPreference("font_size")).setValue("24");
        ((CheckBoxPreference) settings.findPreference("enable_lunar")).setChecked(true);
        // Back finishes settings and starts SecondActivity anew, since the calendar was finished
        // on the way in.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), back.getComponent().getClassName());
        SecondActivity again = Robolectric.buildActivity(SecondActivity.class, back).setup().get();
        shadowOf(getMainLooper()).idle();
        MonthFragment page = MainScreenTest.page(again);
        assertEquals("Mon", dayName(page, 0));
        // Monday first: Monday is column 0
        int firstColumn = LocalDate.now().withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        TextView first = cell(page, firstColumn, 1);
        assertTrue(first.getText().toString().startsWith("1\n"));
        // 24 sp times scaledDensity is the pixel size that getTextSize returns, and 0.01 allows
        // for float rounding.
        assertEquals(24 * again.getResources().getDisplayMetrics().scaledDensity, first.getTextSize(), 0.01f);
    }
}
