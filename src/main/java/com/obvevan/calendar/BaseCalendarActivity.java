/*
 * Calendar-screen base that adds a deferred insets request, hides and shows the radial menu around
 * dialogs, and finishes on the white button.
 */
package com.obvevan.calendar;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.obvevan.calendar.colombia.R;

/**
 * Base of the calendar screen: insets, and the radial menu hidden while a dialog is open.
 */
public class BaseCalendarActivity extends BaseAppCompatActivity {
    protected void applyContentInsets(int id) {
        applyWindowInsets(id);
    }

    /**
     * Asks for an insets pass once the views are in place, so the listeners set before it run.
     */
    protected void finishSetup() {
        ViewCompat.requestApplyInsets(getWindow().getDecorView());
    }

    public void onDialogOpened() {
        // INVISIBLE rather than GONE keeps the menu's space, so the layout does not shift while a
        // dialog is open.
        findViewById(R.id.menuRadial).setVisibility(View.INVISIBLE);
    }

    public void onDialogClosed() {
        findViewById(R.id.menuRadial).setVisibility(View.VISIBLE);
    }

    public void onWhiteButtonClick() {
        finish();
    }
}
