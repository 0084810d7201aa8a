/*
 * Robolectric tests of the tools behind the calendar's blue button: a dialog that opens the
 * stopwatch, timer and day-count screens, and then each screen on its own. The timed checks
 * advance the paused main looper with idleFor, which also moves SystemClock, so runnables the
 * screens post fire as if that time had passed. The day-count check uses the same dates as a
 * DateSpanCalculator case.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static com.obvevan.calendar.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevan.calendar.colombia.R;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idleFor(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theBlueButtonsDialogOpensEachTool() {
        SecondActivity calendar = start();
        int[] entries = {R.id.btnStopwatch, R.id.btnTimer, R.id.btnHitungHari};
        Class<?>[] screens = {StopwatchActivity.class, TimerActivity.class, CountDayActivity.class};
        // The dialog is reopened for each entry, which also checks that it can be shown again.
        for (int i = 0; i < entries.length; i++) {
            calendar.findViewById(R.id.btn_blue).performClick();
            // The radial menu is hidden while the dialog is up and must be visible again once an
            // entry is picked.
            assertEquals(View.INVISIBLE, calendar.findViewById(R.id.menuRadial).getVisibility());
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
            assertEquals(View.VISIBLE, calendar.findViewById(R.id.menuRadial).getVisibility());
        }
    }

    @Test
    public void stopwatchRunsAndStops() {
        StopwatchActivity stopwatch = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
        // Under Robolectric, elapsedRealtime moves only with the looper, so this is the exact
        // start time.
        long started = SystemClock.elapsedRealtime();
        stopwatch.findViewById(R.id.btnStart).performClick();
        idleFor(1500);
        // At 1.5 s in, the display reads 1 s plus some tenths.
        assertTrue(text(stopwatch, R.id.tvTime).startsWith("00:00:01."));
        idleFor(1500);
        long elapsed = SystemClock.elapsedRealtime() - started;
        stopwatch.findViewById(R.id.btnStart).performClick();
        // The stopped time is built from elapsed as seconds and tenths, so 3000 ms gives
        // "00:00:03.0".
        String stopped = String.format(Locale.US, "00:00:%02d.%d", elapsed / 1000, elapsed / 100 % 10);
        assertEquals(stopped, text(stopwatch, R.id.tvTime));
        idleFor(2000);
        // A stopped stopwatch must not change as time passes.
        assertEquals(stopped, text(stopwatch, R.id.tvTime));
        stopwatch.findViewById(R.id.btnReset).performClick();
        assertEquals("00:00:00.0", text(stopwatch, R.id.tvTime));
    }

    @Test
    public void timerCountsDownToZeroAndRefusesZero() {
        TimerActivity timer = Robolectric.buildActivity(TimerActivity.class).setup().get();
        ((EditText) timer.findViewById(R.id.etSeconds)).setText("0");
        timer.findViewById(R.id.btnStart).performClick();
        // Zero seconds is refused with a toast, and the display stays at 00:00.
        assertEquals(timer.getString(R.string.timer_refused), ShadowToast.getTextOfLatestToast());
        assertEquals("00:00", text(timer, R.id.tvTime));

        ((EditText) timer.findViewById(R.id.etSeconds)).setText("65");
        timer.findViewById(R.id.btnStart).performClick();
        idleFor(3000);
        // 65 s shows as 01:05, so 3 s later it reads 01:02 or 01:03, depending on when the first
        // tick lands.
        assertTrue(text(timer, R.id.tvTime).matches("01:0[23]"));
        assertEquals("", text(timer, R.id.tvStatus));
        // 3 s plus 62.5 s passes the 65 s mark with room to spare, so the countdown has ended.
        idleFor(62500);
        assertEquals("00:00", text(timer, R.id.tvTime));
        assertEquals(timer.getString(R.string.time_up), text(timer, R.id.tvStatus));
    }

    @Test
    public void countDaysGivesTheSpanAndRefusesAnEndBeforeTheStart() {
        CountDayActivity count = Robolectric.buildActivity(CountDayActivity.class).setup().get();
        ((DatePicker) count.findViewById(R.id.dpStart)).updateDate(2024, 0, 30);
        ((DatePicker) count.findViewById(R.id.dpEnd)).updateDate(2024, 2, 1);
        count.findViewById(R.id.btnCount).performClick();
        // The result gives the weekdays of both ends, then years, months and days, then the total
        // counting both end days.
        assertEquals("Tue to Fri\n0 years, 1 months, 3 days\n32 days in all", text(count, R.id.tvResult));

        ((DatePicker) count.findViewById(R.id.dpEnd)).updateDate(2024, 0, 29);
        count.findViewById(R.id.btnCount).performClick();
        assertEquals(count.getString(R.string.count_refused), ShadowToast.getTextOfLatestToast());
    }
}
