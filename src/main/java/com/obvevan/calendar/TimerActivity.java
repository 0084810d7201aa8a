/*
 * Countdown timer: the start button reads a whole number of seconds, sets endTime on
 * SystemClock.elapsedRealtime and posts tick, which redraws every 200 ms until the time is past,
 * then stops and shows time_up. Pressing the button while running stops the countdown, and the
 * next start reads the input again from scratch.
 */
package com.obvevan.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.colombia.R;

import java.util.Locale;

/**
 * Counts a number of seconds down to zero.
 */
public class TimerActivity extends BaseAppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText secondsInput;
    private TextView timeView;
    private TextView statusView;
    private Button startButton;
    private boolean running;
    /**
     * The elapsedRealtime reading at which the countdown ends.
     */
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remaining = endTime - SystemClock.elapsedRealtime();
            // The remaining time is computed from endTime on each tick, so late callbacks do not
            // make the count drift.
            if (remaining > 0) {
                showTime(remaining);
                handler.postDelayed(this, 200);
                return;
            }
            // Stopping first clears running and any pending tick, and only then is the final 00:00
            // shown.
            stop();
            showTime(0);
            statusView.setText(R.string.time_up);
            Toast.makeText(TimerActivity.this, R.string.time_up, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_timer);
        applyWindowInsets(R.id.fullscreen_content_holder);

        secondsInput = findViewById(R.id.etSeconds);
        timeView = findViewById(R.id.tvTime);
        statusView = findViewById(R.id.tvStatus);
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(v -> {
            if (running) {
                stop();
                return;
            }
            String text = secondsInput.getText().toString().trim();
            // An empty field counts as 0 and is refused below along with negative values.
            long seconds = text.isEmpty() ? 0 : Long.parseLong(text);
            if (seconds <= 0) {
                Toast.makeText(this, R.string.timer_refused, Toast.LENGTH_SHORT).show();
                return;
            }
            endTime = SystemClock.elapsedRealtime() + seconds * 1000;
            running = true;
            statusView.setText("");
            startButton.setText(R.string.stop);
            // post runs tick at once, so the display changes without waiting 200 ms.
            handler.post(tick);
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    /**
     * Shared by the button and the end of the countdown; the shown time and the status stay as
     * they were.
     */
    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
        startButton.setText(R.string.start);
    }

    /**
     * Whole seconds, rounded up, so the display reaches 00:00 only at the end.
     */
    private void showTime(long remaining) {
        // E.g. 1 ms left shows 00:01 and 60500 ms shows 01:01; minutes are not capped at 59.
        long seconds = (remaining + 999) / 1000;
        timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
