/*
 * Shows the preferences screen from the preferences XML and, on back, starts a fresh
 * SecondActivity before closing itself.
 */
package com.obvevan.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.obvevan.calendar.colombia.R;

/**
 * The preferences that SecondActivity reads in onCreate, in the default SharedPreferences.
 */
public class SettingsActivity2 extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }

    /**
     * SecondActivity finished itself when it opened settings, so a new one starts here and reads
     * the settings again.
     */
    @Override
    public void onBackPressed() {
        // The new activity is started before super finishes this one, so the user returns to the
        // calendar.
        startActivity(new Intent(this, SecondActivity.class));
        super.onBackPressed();
    }
}
