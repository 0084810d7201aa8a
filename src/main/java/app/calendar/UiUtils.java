/*
 * Static helpers for views and resources: showing and hiding the soft keyboard, caching display
 * size and density, checking for blank text, darkening a color, drawing a random integer and
 * splitting a text asset into three parts. initScreenMetrics must run before screenWidth,
 * screenHeight or screenDensity are read, as they hold 0 until then.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public abstract class UiUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    static Context appContext;
    static String[] assetTexts = new String[3];

    public static void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The show call is queued with post, so it runs on the UI thread after the current work,
        // once the view has focus; the cursor then moves to the end of the text.
        editText.post(() -> {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing is focused, a fresh View stands in so that view is never null when its
        // window token is read.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void initScreenMetrics(Context context) {
        appContext = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = context.getResources().getDisplayMetrics().density;
    }

    public static boolean isBlank(final String text) {
        // Returns true for null, "" or text of only whitespace, such as "  ".
        return TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) <= 0;
    }

    public static int darkenColor(int color, int amount){
        // amount is clamped to 0..255 and taken off red, green and blue, each floored at 0, with
        // alpha kept: 0xFF806040 darkened by 0x50 gives 0xFF301000.
        amount = Math.min( Math.max( amount, 0 ), 0xFF );
        int alpha = Color.alpha( color );
        return Color.argb( alpha,
                Math.max( Color.red( color ) - amount, 0 ),
                Math.max( Color.green( color ) - amount, 0 ),
                Math.max( Color.blue( color ) - amount, 0 ) );
    }

    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // Both ends are inclusive: randomInt(1, 6) calls nextInt(6), which gives 0 to 5, then adds
        // 1. max must be at least min, since nextInt rejects a bound of 0 or less.
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Returns three strings: the first line, the second line, and all later lines joined by '\n'
     * with no trailing newline; any part that is not present stays "".
     */
    public static String[] readAssetLines(Context context, String assetLocation) {
        String[] array = { "","","" };

        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetLocation), StandardCharsets.UTF_8))) {

            // do reading, usually loop until end of file reading
            String mLine;
            int lineno = 0;
            boolean first = true;
            while ((mLine = reader.readLine()) != null) {
                String line = mLine;
                if (lineno == 0) {
                    // strip a leading byte order mark
                    if ((line.length() > 0) && (line.charAt(0) == 65279)) {
                        line = line.substring(1);
                    }
                }

                if (lineno==0) {
                    array[0] = line;
                } else if (lineno==1) {
                    array[1] = line;
                } else {
                    if (!first){
                        builder.append('\n');
                    }
                    builder.append(line);
                    first = false;
                }

                lineno++;
            }
            // This is set only after the loop ends, so on a read error the third part stays ""
            // while the first two keep what was read.
            array[2] = builder.toString();
        } catch (IOException e) {
            // return whatever was read so far
        }
        return array;
    }
}
