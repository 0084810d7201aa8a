/*
 * Stopwatch driven by a main-thread Handler: while running, tick redraws every 100 ms from
 * SystemClock.elapsedRealtime, and the start button switches between running and stopped by moving
 * the count between startTime and elapsed.
 */
package com.obvevan.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.colombia.R;

import java.util.Locale;

public class StopwatchActivity extends BaseAppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView timeView;
    private Button startButton;
    private boolean running;
    /**
     * While running, the clock time at which the elapsed time was 0.
     */
    private long startTime;
    /**
     * The time shown while stopped, and the point counting resumes from on the next start.
     */
    private long elapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showTime();
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_stopwatch);
        applyWindowInsets(R.id.fullscreen_content_holder);

        timeView = findViewById(R.id.tvTime);
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(v -> {
            if (running) {
                // Freezes the time so far; e.g. started at 95000 and stopped at 101000, elapsed
                // becomes 6000.
                elapsed = SystemClock.elapsedRealtime() - startTime;
                running = false;
                handler.removeCallbacks(tick);
                startButton.setText(R.string.start);
            } else {
                // Moves startTime back by elapsed so counting continues; with elapsed 6000 and now
                // 200000, startTime becomes 194000.
                startTime = SystemClock.elapsedRealtime() - elapsed;
                running = true;
                handler.post(tick);
                startButton.setText(R.string.stop);
            }
            showTime();
        });
        findViewById(R.id.btnReset).setOnClickListener(v -> {
            elapsed = 0;
            // Resetting while running restarts the count from 0 at once; while stopped, the 0 in
            // elapsed is what shows.
            startTime = SystemClock.elapsedRealtime();
            showTime();
        });
        showTime();
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so none run after the activity is gone.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private void showTime() {
        long ms = running ? SystemClock.elapsedRealtime() - startTime : elapsed;
        // E.g. 3723400 ms shows 01:02:03.4; only tenths of a second are displayed.
        timeView.setText(String.format(Locale.US, "%02d:%02d:%02d.%d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms / 100 % 10));
    }
}
