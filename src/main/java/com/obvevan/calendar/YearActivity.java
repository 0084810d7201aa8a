/*
 * Shows a horizontal pager of year pages, one YearFragment per page, opening on the year held in
 * AppSettings.selectedYear. When a month is picked, openMonth hands the page index and month back
 * to the screen that started it as result code 2, then finishes.
 */
package com.obvevan.calendar;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obvevan.calendar.colombia.R;

import app.calendar2.YearFragment;
import core.AppSettings;

/**
 * Pages of years, each the twelve month names; a tapped month goes back to the calendar.
 */
public class YearActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content draw behind the system bars; the call after the layout then handles the
        // insets on the holder view.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_year);
        applyWindowInsets(R.id.fullscreen_content_holder);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on show is resumed, while the
        // pages kept beside it stay started.
        ViewPager pager = findViewById(R.id.yearPager);
        // Page index = year - 1, as YearFragment shows index + 1.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return YearFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return MonthPagerAdapter.YEAR_COUNT;
            }
        });
        // A selectedYear of 2024 opens page 2023.
        pager.setCurrentItem(AppSettings.selectedYear - 1);
    }

    /**
     * year is the page index (year - 1) and month is 0-based, the extras that
     * SecondActivity.onActivityResult reads for result code 2.
     */
    public void openMonth(int year, int month) {
        Intent result = new Intent();
        result.putExtra("Y", year);
        result.putExtra("M", month);
        // Result code 2 is not RESULT_OK (-1), so the caller must match on 2 itself.
        setResult(2, result);
        finish();
    }
}
