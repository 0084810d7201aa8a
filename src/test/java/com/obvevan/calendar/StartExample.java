/*
 * Builds the calendar with the stored preferences through MainScreenTest.start and prints the
 * current month page as text. It prints the title, the seven day names, the grid row by row, and
 * then the dateInfo text. It asserts nothing, so it fails only if a view is missing or of another
 * type.
 */
package com.obvevan.calendar;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher activity under Robolectric and prints what its screen shows. Not part of
 * the test suite: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MonthFragment page = MainScreenTest.page(MainScreenTest.start());
        System.out.println(MainScreenTest.title(page));
        StringBuilder names = new StringBuilder();
        for (int column = 0; column < 7; column++) {
            // %5s right-aligns each name in five characters so the columns line up.
            names.append(String.format("%5s", MainScreenTest.dayName(page, column)));
        }
        System.out.println(names);
        ViewGroup grid = page.getEventView();
        for (int row = 0; row < grid.getChildCount(); row++) {
            StringBuilder line = new StringBuilder();
            for (int column = 0; column < 7; column++) {
                TextView cell = (TextView) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
                // Newlines in two-line cells become slashes, so each grid row prints on one line.
                line.append(String.format("%5s", cell.getText().toString().replace('\n', '/')));
            }
            System.out.println(line);
        }
        System.out.println(((TextView) page.getView().findViewById(com.obvevan.calendar.colombia.R.id.dateInfo)).getText());
    }
}
