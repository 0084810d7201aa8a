/*
 * Robolectric test of the year picker round trip. The green button starts YearActivity for a
 * result, and a month tapped on a year page comes back as result code 2 with Y and M extras. The
 * calendar that receives this result then shows that month. yearGrid finds a page by its title,
 * because the fragment manager also holds the pages beside the one on show.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static com.obvevan.calendar.MainScreenTest.start;
import static com.obvevan.calendar.MainScreenTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvevan.calendar.colombia.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YearTest {
    /** The grid of the year page whose title is that year. */
    private static GridView yearGrid(YearActivity activity, int year) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            TextView title = fragment.getView().findViewById(R.id.yearTitle);
            if (title.getText().toString().equals(String.valueOf(year))) {
                return fragment.getView().findViewById(R.id.gridViewYear);
            }
        }
        // Only pages the pager has created are searched, so the year must be the current page or
        // next to it.
        throw new AssertionError("no page for " + year);
    }

    @Test
    public void pickingAMonthOfAnotherYearShowsItOnTheCalendar() {
        SecondActivity calendar = start();
        calendar.findViewById(R.id.btn_green).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(calendar).getNextStartedActivityForResult();
        assertEquals(YearActivity.class.getName(), opened.intent.getComponent().getClassName());

        YearActivity years = Robolectric.buildActivity(YearActivity.class, opened.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        int thisYear = LocalDate.now().getYear();
        assertEquals(12, yearGrid(years, thisYear).getAdapter().getCount());

        ((ViewPager) years.findViewById(R.id.yearPager)).setCurrentItem(2029, false);
        shadowOf(getMainLooper()).idle();
        // Position 3 is the fourth month, April, passed with a null view and id 0.
        yearGrid(years, 2030).performItemClick(null, 3, 0);
        assertTrue(years.isFinishing());
        assertEquals(2, shadowOf(years).getResultCode());
        Intent result = shadowOf(years).getResultIntent();
        // Y carries the page index 2029, not the year, and M the 0-based month.
        assertEquals(2029, result.getIntExtra("Y", 0));
        assertEquals(3, result.getIntExtra("M", 0));

        // receiveResult delivers the result to the calendar as if YearActivity had returned, which
        // moves the calendar to April 2030.
        shadowOf(calendar).receiveResult(opened.intent, 2, result);
        shadowOf(getMainLooper()).idle();
        assertEquals("April 2030", title(MainScreenTest.page(calendar)));
    }
}
