/*
 * Maps pager positions to months and creates a MonthFragment for each, keeping the fragments
 * currently instantiated so the activity can reach a page's fragment by position.
 */
package com.obvevan.calendar;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One page a month: page (year - 1) * 12 + month, months 0-based, for the years 1 to YEAR_COUNT.
 */
public class MonthPagerAdapter extends FragmentStatePagerAdapter {
    public static final int YEAR_COUNT = 9999;

    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public MonthPagerAdapter(SecondActivity activity, FragmentManager fm) {
        // With this behaviour only the page in view is resumed, which MonthFragment.onResume
        // relies on.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // E.g. position 24276 gives year 24276 / 12 + 1 = 2024 and month 0, January.
        return MonthFragment.newInstance(position / 12 + 1, position % 12);
    }

    @Override
    public int getCount() {
        // 119988 pages, the last being December of year 9999.
        return YEAR_COUNT * 12;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Recorded here and removed in destroyItem, so the map holds only live pages.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The live fragment of that page, or null when the pager holds none for it.
     */
    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}
