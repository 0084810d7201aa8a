/*
 * Shows a bundled asset file as formatted text. onCreate reads the asset name and page title from
 * the launching intent. loadHtmlAsset then reads and parses the file on a single background thread
 * and posts the result back to the main thread to fill the text view. The executor is shut down in
 * onDestroy, so it accepts no new loads after that.
 */
package com.obvevan.calendar;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.colombia.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.calendar.IoUtils;

public class HTMLViewerActivity extends BaseAppCompatActivity  {
    private TextView licenseView;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void loadHtmlAsset(String assetName) {
        // Reading and HTML parsing run off the main thread. Only the final setText is posted back,
        // because views may be touched only from the main thread.
        executor.execute(() -> {
            Spanned htmlSpanned = null;
            try (final InputStream input = getResources().getAssets().open(assetName)) {
                final String htmlString = IoUtils.readToString(input);
                // The two-argument fromHtml exists from API 24 (N). Older devices use the
                // deprecated one-argument form.
                htmlSpanned = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ? Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
                        : Html.fromHtml(htmlString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A copy is needed because a lambda can capture only effectively final locals, and
            // htmlSpanned is reassigned inside the try.
            final Spanned finalHtml = htmlSpanned;
            mainHandler.post(() -> {
                // When the asset could not be read, the view keeps whatever text the layout gave
                // it.
                if (finalHtml != null) {
                    licenseView.setText(finalHtml);
                }
            });
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_html_viewer);

        applyWindowInsets(R.id.fullscreen_content_holder);
        licenseView = findViewById(R.id.etLicense);
        TextView tvTitle = findViewById(R.id.tvPageTitle);

        //get extra
        Intent intent = getIntent();
        // The asset name is opened exactly as passed in this extra.
        String fileName = intent.getStringExtra("FILENAME");
        loadHtmlAsset(fileName);
        tvTitle.setText(intent.getStringExtra("TITLE"));
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
