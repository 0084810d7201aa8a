/*
 * Lays its children on an ellipse centred in the view: each child's centre sits on radii shrunk by
 * half that child's size so it stays inside the bounds, spaced by equal angles clockwise from the
 * top.
 */
package com.obvevan.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its button children evenly on a circle, the first one at the top. The circle is
 * stretched to the view's width, so that wide buttons do not overlap.
 */
public class MenuRadials extends ViewGroup {
    public MenuRadials(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemMenuClickListener(View.OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit so they keep their natural size; the group itself
        // takes what its parent offers.
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2;
        int centerY = (b - t) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            // E.g. in a 400 px wide view a 100 px child gets radius 200 - 50 = 150; at i = 0 the
            // angle is -90°, so cos is 0, x = 200 - 50 = 150, and y comes out 0, the top centre.
            int x = centerX + (int) (Math.max(0, centerX - width / 2) * Math.cos(angle)) - width / 2;
            int y = centerY + (int) (Math.max(0, centerY - height / 2) * Math.sin(angle)) - height / 2;
            child.layout(x, y, x + width, y + height);
        }
    }
}
