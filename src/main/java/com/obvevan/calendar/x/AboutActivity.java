/*
 * About screen with three links. The rate button opens an address from string resources, with a
 * second address as fallback. The terms-of-service and privacy-policy links open
 * HTMLViewerActivity on a bundled asset. One click listener serves all three views and dispatches
 * by view id.
 */
package com.obvevan.calendar.x;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import com.obvevan.calendar.BaseAppCompatActivity;
import com.obvevan.calendar.HTMLViewerActivity;
import com.obvevan.calendar.colombia.R;

public class AboutActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        this.setContentView(R.layout.activity_about);

        applyWindowInsets(R.id.fullscreen_content_holder);

        TextView btnRate = findViewById(R.id.btnRateApp);
        TextView btnOpenTos = findViewById(R.id.tvOpenTos);
        TextView tvOpenPrivacyPolicy = findViewById(R.id.tvOpenPrivacyPolicy);
        btnRate.setOnClickListener(this.linkClickListener);
        btnOpenTos.setOnClickListener(this.linkClickListener);
        tvOpenPrivacyPolicy.setOnClickListener(this.linkClickListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener already exists
     * when onCreate attaches it.
     */
    View.OnClickListener linkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnRateApp) {
                rateApp();
            }
            else if (id == R.id.tvOpenTos) {
                openTermsOfService();
            }
            else if (id == R.id.tvOpenPrivacyPolicy) {
                openPrivacyPolicy();
            }
        }
    };

    /**
     * Tries url first. If no installed activity can handle it, the same intent is retried with
     * fallbackUrl. If that also fails, nothing happens and no error is shown.
     */
    private void openUrlWithFallback(String url, String fallbackUrl) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        if (!tryStartActivity(i)) {
            i.setData(Uri.parse(fallbackUrl));
            tryStartActivity(i);
        }
    }

    /**
     * Turns ActivityNotFoundException into false so the caller can try the fallback. Any other
     * exception still propagates.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        }
        catch (ActivityNotFoundException exp) {
            return false;
        }
    }

    private void rateApp() {
        openUrlWithFallback(
                getResources().getString(R.string.url_app1),
                getResources().getString(R.string.url_app2));
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, HTMLViewerActivity.class);
        // FILENAME and TITLE are the extra keys HTMLViewerActivity reads. The name is an asset
        // path, and its contents are parsed as HTML despite the .txt extension.
        intent.putExtra("FILENAME", "privacy_policy.txt");
        intent.putExtra("TITLE", "Privacy Policy");
        startActivity(intent);
    }

    private void openTermsOfService() {
        Intent intent = new Intent(this, HTMLViewerActivity.class);
        intent.putExtra("FILENAME", "terms_of_service.txt");
        intent.putExtra("TITLE", "Terms Of Service");
        startActivity(intent);
    }
}
