/*
 * Robolectric tests of the calendar's month screen, plus static helpers that the other test
 * classes import. start writes preferences, builds SecondActivity and idles the main looper;
 * showPage and page move to a month and fetch the fragment on show. cell and dayName locate views
 * by index, reading the grid as rows of seven TextViews, so a day's place follows from the weekday
 * column of the 1st. The tests cover the title, today's mark, a Monday start with Hijri days, the
 * step from December to January, both UI styles and the close button.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvevan.calendar.colombia.R;

import core.AppSettings;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGradientDrawable;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /**
     * Takes key, value pairs. The text "true" is stored as a boolean and any other value as a
     * string, so a false boolean cannot be set here, and an odd count throws
     * ArrayIndexOutOfBoundsException. The commit comes before the build, so onCreate reads the new
     * values.
     */
    static SecondActivity start(String... preferences) {
        android.content.SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (int i = 0; i < preferences.length; i += 2) {
            if (preferences[i + 1].equals("true")) {
                editor.putBoolean(preferences[i], true);
            } else {
                editor.putString(preferences[i], preferences[i + 1]);
            }
        }
        editor.commit();
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Idles the main looper, so anything the activity posts during setup has run before a test
        // looks at its views.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The page on show; month 0-based. */
    static MonthFragment showPage(SecondActivity activity, int year, int month) {
        ViewPager pager = activity.findViewById(R.id.container);
        // The page index is (year - 1) * 12 + month, so March 2024 is 2023 * 12 + 2 = 24278; false
        // skips the scroll animation.
        pager.setCurrentItem((year - 1) * 12 + month, false);
        shadowOf(getMainLooper()).idle();
        return page(activity);
    }

    static MonthFragment page(SecondActivity activity) {
        ViewPager pager = activity.findViewById(R.id.container);
        return (MonthFragment) ((MonthPagerAdapter) pager.getAdapter()).getFragmentAt(pager.getCurrentItem());
    }

    static String title(MonthFragment page) {
        return ((TextView) page.getView().findViewById(R.id.monthTitle)).getText().toString();
    }

    /** The grid cell of a day, found by the column its weekday takes. */
    static TextView cell(MonthFragment page, int firstColumn, int day) {
        // With the 1st in column 4, day 11 is index 14, which is row 14 / 7 = 2 and column 14 % 7
        // = 0.
        int index = firstColumn + day - 1;
        return (TextView) ((ViewGroup) page.getEventView().getChildAt(index / 7)).getChildAt(index % 7);
    }

    static String dayName(MonthFragment page, int column) {
        ViewGroup names = page.getView().findViewById(R.id.dayNamesRow);
        return ((TextView) names.getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheCurrentMonthWithTodayMarked() {
        LocalDate today = LocalDate.now();
        MonthFragment page = page(start());
        assertEquals(MONTHS[today.getMonthValue() - 1] + " " + today.getYear(), title(page));
        assertEquals("Sun", dayName(page, 0));
        // Sunday first: Sunday is column 0
        int firstColumn = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        assertEquals("1", cell(page, firstColumn, 1).getText().toString());
        TextView todayCell = cell(page, firstColumn, today.getDayOfMonth());
        assertEquals(String.valueOf(today.getDayOfMonth()), todayCell.getText().toString());
        ShadowGradientDrawable mark = shadowOf((GradientDrawable) todayCell.getBackground());
        // Today's cell is outlined with a stroke.
        assertTrue(mark.getStrokeWidth() > 0);
        // Uses day 2 when today is the 1st, so the cell compared is never today.
        int other = today.getDayOfMonth() == 1 ? 2 : 1;
        assertEquals(0, shadowOf((GradientDrawable) cell(page, firstColumn, other).getBackground()).getStrokeWidth());
    }

    @Test
    public void mondayStartAndHijriDays() {
        SecondActivity activity = start("day_start", "1", "enable_lunar", "true");
        MonthFragment page = showPage(activity, 2024, 2);
        assertEquals("Mon", dayName(page, 0));
        assertEquals("Sun", dayName(page, 6));
        // 1 March 2024 is a Friday: column 4 from Monday; 11 March 2024 is 1 Ramadan 1445
        assertEquals("1\n20", cell(page, 4, 1).getText().toString());
        assertEquals("11\n1", cell(page, 4, 11).getText().toString());
        // With lunar on, the title gains a second line naming the Hijri months the page spans and
        // the Hijri year.
        assertEquals("March 2024\nSha'ban - Ramadhan 1445", title(page));
    }

    @Test
    public void nextPageAfterDecemberIsJanuaryOfTheNextYear() {
        SecondActivity activity = start();
        showPage(activity, 2025, 11);
        ViewPager pager = activity.findViewById(R.id.container);
        // An ordinary page step from December 2025; moving the pager also writes the month on show
        // into AppSettings.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("January 2026", title(page(activity)));
        assertEquals(0, AppSettings.selectedMonth);
        assertEquals(2026, AppSettings.selectedYear);
    }

    @Test
    public void eachUiStyleInflatesItsLayout() {
        // ui_style 0 puts a ViewPager first in main_content, and style 1 puts a MenuRadials there.
        ViewGroup v2 = start("ui_style", "0").findViewById(R.id.main_content);
        assertTrue(v2.getChildAt(0) instanceof ViewPager);
        ViewGroup v3 = start("ui_style", "1").findViewById(R.id.main_content);
        assertTrue(v3.getChildAt(0) instanceof MenuRadials);
    }

    @Test
    public void whiteButtonFinishesTheScreen() {
        SecondActivity activity = start();
        activity.findViewById(R.id.btn_white).performClick();
        assertTrue(activity.isFinishing());
    }
}
