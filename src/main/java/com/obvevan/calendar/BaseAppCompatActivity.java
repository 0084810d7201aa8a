/*
 * Base activity that pads one chosen view by the system bar insets, for screens laid out edge to
 * edge.
 */
package com.obvevan.calendar;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * The screens draw behind the system bars (setDecorFitsSystemWindows false), so the view with
     * this id is padded by the bars' insets to keep its content clear of them.
     */
    protected void applyWindowInsets(int id) {
        View view = findViewById(id);
        // The padding replaces any padding set in the layout, and returning the insets unconsumed
        // lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            return insets;
        });
    }
}
