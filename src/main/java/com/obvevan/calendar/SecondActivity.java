/*
 * Main month calendar screen. onCreate loads preferences into the shared AppSettings fields,
 * builds the month pager and jumps to the current month. It also wires the radial menu to notes,
 * settings, the year view, a tools dialog, the about screen and onWhiteButtonClick. Tapping a day
 * opens a reused EventDialog with the note stored for that date. onEventSaved then inserts,
 * updates or deletes the note in NoteDatabase and pushes the change to the month fragment on
 * screen. The year view hands back a year and month through onActivityResult, which moves the
 * pager.
 */
package com.obvevan.calendar;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.obvevan.calendar.colombia.R;
import com.obvevan.calendar.listener.DialogListener;
import com.obvevan.calendar.x.AboutActivity;

import app.calendar.UiUtils;
import app.calendar2.Note;
import app.calendar2.NoteDatabase;
import core.AppSettings;

import java.util.Calendar;
import java.util.Date;

public class SecondActivity extends BaseCalendarActivity implements EventDialog.DayListener, DialogListener {
    String[] dayNames;
    String[] monthNames;

    PageTransformer pageTransformer;
    NoteDatabase eventRepository;
    EventDialog eventDialog = null;
    private MonthPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MenuRadials menuRadials;
    private SharedPreferences preferences;

    /**
     * One listener serves every radial menu button and dispatches by view id. Ids not listed here
     * are ignored.
     */
    private View.OnClickListener menuClickListener = view -> {
        int id = view.getId();

        if (id == R.id.btn_orange) {
            openNotes( );
        }else  if (id == R.id.btn_yellow) {
            openSettings();
        }else  if (id == R.id.btn_green) {
            openYear( );
        }else  if (id == R.id.btn_blue) {
            showToolDialog( );
        }else  if (id == R.id.btn_indigo) {
            openAbout();
        }else  if (id == R.id.btn_white) {
            onWhiteButtonClick();
        }
    };

    private void openCountDays() {
        Intent intent = new Intent(this, CountDayActivity.class);
        startActivity(intent);
    }

    private void openYear() {
        Intent intent = new Intent(this, YearActivity.class);
        // Request code 5 is the one onActivityResult checks for the year and month picked there.
        this.startActivityForResult(intent, 5);
    }

    private void openNotes() {
        Intent intent = new Intent(this, NotesActivity.class);
        this.startActivityForResult(intent, 500);
    }

    private void openSettings() {
        Intent intent = new Intent(this, SettingsActivity2.class);
        startActivity(intent);
        // This screen is finished rather than kept on the back stack while settings is open.
        this.finish();
    }

    private void openStopwatch() {
        Intent intent = new Intent(this, StopwatchActivity.class);
        startActivity(intent);
    }

    private void openTimer() {
        Intent intent = new Intent(this, TimerActivity.class);
        startActivity(intent);
    }

    private void showToolDialog() {
        // Each button handler below calls onDialogClosed to match this call, including the close
        // button.
        onDialogOpened();
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_tool);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //get window's attribute using layoutparams
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        //set the width
        dialog.getWindow().setLayout(200,250);

        //set dialog width to match the parent
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        //set the dialog gravity
        lp.gravity = Gravity.TOP;
        // With TOP gravity, y is the offset in pixels from the top edge, so the full-width dialog
        // sits 80 pixels down.
        lp.y = 80;//yaxis offset
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        //operation on the other xml component items
        TextView btnClose = dialog.findViewById(R.id.btnCloseDlg);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClosed();
            }
        });
        TextView txtStopwatch = dialog.findViewById(R.id.btnStopwatch);
        txtStopwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tool button makes its own onDialogClosed call, since dismissing from code
                // does not pass through the close button's handler.
                onDialogClosed();
                openStopwatch();
                dialog.dismiss();
            }
        });
        TextView txtTimer = dialog.findViewById(R.id.btnTimer);
        txtTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClosed();
                openTimer();
                dialog.dismiss();
            }
        });

        TextView txtHitungHari = dialog.findViewById(R.id.btnHitungHari);
        txtHitungHari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClosed();
                openCountDays();
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is set before parsing, so a missing or non-numeric ui_style leaves style 0.
        // The swallowed exception changes nothing else.
        AppSettings.uiStyle = 0;
        String uiStyle = preferences.getString("ui_style", "0");
        try {
            AppSettings.uiStyle = Integer.parseInt(uiStyle);
        } catch (Exception exp) {
        }

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        // Style 0 picks the v2 layout. Any other number, including negatives, picks v3.
        if ( AppSettings.uiStyle == 0){
            this.setContentView(R.layout.activity_main_v2);
        }
        else{
            this.setContentView(R.layout.activity_main_v3);
        }

        applyContentInsets(R.id.main_content);

        UiUtils.initScreenMetrics(SecondActivity.this);

        Resources res = getResources();

        monthNames = res.getStringArray(R.array.month_names);
        dayNames = res.getStringArray(R.array.day_name);

        // Get an instance of the NoteDatabase
        eventRepository = new NoteDatabase(this);


        // Order matters. setupPager reads the swipeEffect that loadDisplayPreferences sets, and
        // goToToday needs the viewPager that setupPager looks up.
        loadDisplayPreferences();
        setupPager();
        goToToday();

        menuRadials = findViewById(R.id.menuRadial);
        menuRadials.setItemMenuClickListener(menuClickListener);

        finishSetup();
    }



    /**
     * Each numeric setting is reset to its default before parsing, so a missing or malformed
     * string keeps the default. A day_start of "1" means Monday and any other value means Sunday.
     * Week numbers and swipe animation are always switched off here, whatever the stored
     * preferences say.
     */
    private void loadDisplayPreferences() {
        String dayStart = preferences.getString("day_start", "0");
        AppSettings.firstDayOfWeek = Calendar.SUNDAY;
        if (dayStart.equals("1")) {
            AppSettings.firstDayOfWeek = Calendar.MONDAY;
        }

        AppSettings.lunarEnabled = preferences.getBoolean("enable_lunar", false);

        AppSettings.showWeekNumbers = false;

        AppSettings.swipeEffect = 0;
        String swipeEffect = preferences.getString("swipe_effect", "0");
        try {
            AppSettings.swipeEffect = Integer.valueOf(swipeEffect);
        } catch (Exception exp) {}

        AppSettings.animateSwipe = false;
        AppSettings.fontSize = 18;
        String fontSize = preferences.getString("font_size", "18");
        try {
            AppSettings.fontSize = Integer.valueOf(fontSize);
        } catch (Exception exp) {}
    }

    private void setupPager() {
        viewPager = findViewById(R.id.container);

        pagerAdapter = new MonthPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // swipe effect 5 uses no page transformer
        if (AppSettings.swipeEffect != 5) {
            // Any other value, including ones outside the expected range, is handed to
            // PageTransformer unchanged.
            pageTransformer = new PageTransformer(AppSettings.swipeEffect);
            viewPager.setPageTransformer(true, pageTransformer);
        }
    }

    private void goToToday() {
        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();

        // The deprecated Date getters give the day of month, a zero-based month and years since
        // 1900, hence the + 1900 for the full year.
        AppSettings.selectedDay = today.getDate();
        AppSettings.selectedMonth = today.getMonth();
        AppSettings.selectedYear = today.getYear() + 1900;

        // For 15 March 2024, getYear is 124 and getMonth is 2, so pageIndex = (124 + 1899) * 12 +
        // 2 = 24278. That is (full year - 1) * 12 + zero-based month.
        int pageIndex = (today.getYear() + 1899) * 12 + today.getMonth();
        viewPager.setCurrentItem(pageIndex);
    }

    public String[] getDayNames() {
        return dayNames;
    }

    public String[] getMonthNames() {
        return monthNames;
    }

    public NoteDatabase getEventRepository() {
        return eventRepository;
    }

    public String getDateInfoText() {
        // return format string
        return getString(R.string.date_info);
    }

    @Override
    public void onDaySelected(int month, int day, int year) {
        // A month of -1 or a year of 0 is rejected without opening anything.
        if (month == -1 || year == 0) {
            return;
        }
        // The dialog is built once with the first date tapped and then reused. Each later tap
        // passes its own date to show.
        if(this.eventDialog == null) {
            this.eventDialog = new EventDialog(this, this, month, day, year);
        }

        this.onDialogOpened();
        // The lookup takes day, month, year in that order, unlike the month-first order used by
        // the dialog.
        Note event = eventRepository.getNoteByDate(day, month, year);
        this.eventDialog.show(month, day, year, event);
    }

    @Override
    public void onEventSaved(int month, int day, int year, boolean isSaved, Note model, String text, int type) {
        // This runs first on every path, even when nothing was saved, so it always pairs with the
        // onDialogOpened in onDaySelected.
        this.onDialogClosed();

        if (!isSaved) {
            return;
        }

        // Blank text for a date with no existing note would store an empty note, so nothing is
        // written.
        if (UiUtils.isBlank(text) && model == null) {
            return;
        }

        if (model == null) {
            Note e = new Note();
            e.setMonth(month);
            e.setDay(day);
            e.setYear(year);
            e.setNote(text);
            e.setType(type);
            // The background colour is set to the same number as the type, both here and on
            // update.
            e.setBgColor(type);
            long timestamp = System.currentTimeMillis();
            e.setUpdateTime(timestamp);

            // The row id returned by saveNote is what the page receives as eventId.
            long id = eventRepository.saveNote(e);
            updateEventPage(id, month, day, year, true, type, text, timestamp);
        }
        else {
            long timestamp = System.currentTimeMillis();
            // a blank text removes the existing record
            if (UiUtils.isBlank(text)) {
                eventRepository.deleteNote(model.getNoteId());
                // Passing false for isAdded makes the event view refresh as a removal. The deleted
                // note's id is still passed as eventId.
                updateEventPage(model.getNoteId(), month, day, year, false, type, text, timestamp);
                return;
            }

            boolean isTitleSame = text.equals(model.getNote());
            model.setNote(text);

            boolean isTypeChange = model.getType() != type;
            model.setType(type);
            model.setBgColor(type);
            model.setUpdateTime(timestamp);
            // The record is written with a new update time even when the text and type are
            // unchanged. The page is refreshed only when one of them changed.
            eventRepository.updateNote(model);

            if (!isTypeChange && isTitleSame) {
                return;
            }

            updateEventPage(model.getNoteId(), month, day, year, true, type, text, timestamp);
        }
    }

    /**
     * Only the fragment on the currently shown page is updated. If the adapter has no fragment at
     * that index, the change lives only in the database.
     */
    private void updateEventPage(long eventId, int month, int day, int year, boolean isAdded, int type, String title, long timestamp) {
        int pageIndex = viewPager.getCurrentItem();
        MonthFragment fragment = (MonthFragment) pagerAdapter.getFragmentAt(pageIndex);
        if (fragment == null) {
            return;
        }

        // The event data is stored on the fragment even when its event view does not exist yet, so
        // only the refresh below is skipped.
        fragment.setEventData(eventId, month, day, year, type, title, timestamp);

        if (fragment.getEventView() == null) {
            return;
        }

        fragment.getEventView().refresh(month, isAdded, type);
    }

    private void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // result from year
        if (requestCode == 5 && resultCode == 2) {
            if (result == null) {
                return;
            }

            // Missing extras fall back to year 2016 and month 1.
            int yearSelected = result.getIntExtra("Y", 2016);
            int monthSelected = result.getIntExtra("M", 1);
            // The page is year * 12 + month. For example, Y = 2024 and M = 3 give 24291.
            int page = (yearSelected * 12) + monthSelected;
            viewPager.setCurrentItem(page);
        }
    }
}
