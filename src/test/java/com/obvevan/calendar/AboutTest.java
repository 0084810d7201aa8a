/*
 * Robolectric tests of the About screen, reached from the calendar by clicking btn_indigo just as
 * a user would. openAbout builds the real AboutActivity from the intent the calendar started, so
 * the tests cover that hand-off too. One test checks that the rate button sends the store link and
 * falls back to the web link once only a browser resolves. The other opens the privacy policy in
 * HTMLViewerActivity and waits until the asset text arrives as styled HTML.
 */
package com.obvevan.calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.obvevan.calendar.x.AboutActivity;
import com.obvevan.calendar.colombia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static AboutActivity openAbout() {
        SecondActivity calendar = MainScreenTest.start();
        calendar.findViewById(R.id.btn_indigo).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the views can be clicked straight
        // away.
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.btnRateApp).performClick();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(about.getString(R.string.url_app1), store.getDataString());

        // no store app: only a browser handles the web link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(about.getString(R.string.url_app2))), browser);
        about.findViewById(R.id.btnRateApp).performClick();
        assertEquals(about.getString(R.string.url_app2), shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyPolicyIsShownFormatted() throws InterruptedException {
        AboutActivity about = openAbout();
        about.findViewById(R.id.tvOpenPrivacyPolicy).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        HTMLViewerActivity viewer = Robolectric.buildActivity(HTMLViewerActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) viewer.findViewById(R.id.tvPageTitle)).getText().toString());

        TextView text = viewer.findViewById(R.id.etLicense);
        // the asset is read on a background thread, then posted to the main looper
        for (int i = 0; i < 500 && !(text.getText() instanceof Spanned); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        Spanned html = (Spanned) text.getText();
        assertTrue(html.toString().contains("on your device only"));
        // No literal tags may remain, because the markup must have become spans; the first
        // StyleSpan must also be bold.
        assertTrue(!html.toString().contains("<b>"));
        StyleSpan bold = html.getSpans(0, html.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
    }
}
