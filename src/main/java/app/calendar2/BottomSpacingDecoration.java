/*
 * Adds the same bottom gap under every item of a RecyclerView, sized by the constructor argument.
 */
package app.calendar2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int bottomSpacing;

    public BottomSpacingDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge of outRect is written; the other three offsets are left as they
        // arrive.
        outRect.bottom = this.bottomSpacing;
    }
}
