/*
 * Moves, scales, fades or rotates each page from its position relative to the centre: 0 in view,
 * -1 one page to the left, 1 one page to the right.
 */
package com.obvevan.calendar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Swipe effects 0 to 4 of the swipe_effect setting; 5 (none) takes no transformer.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private final int effect;

    public PageTransformer(int effect) {
        this.effect = effect;
    }

    @Override
    public void transformPage(View page, float position) {
        // distance is clamped to 1, so pages farther out get the same effect as those just off
        // screen; e.g. at position 0.5 the fade gives alpha 0.5 and the zoom a scale of 0.9.
        float distance = Math.min(Math.abs(position), 1f);
        switch (effect) {
            case 0: // fade
                page.setAlpha(1f - distance);
                break;
            case 1: // zoom out
                page.setScaleX(1f - distance * 0.2f);
                page.setScaleY(1f - distance * 0.2f);
                break;
            case 2: // depth: the page on the right waits behind the one leaving
                // Translating by -width * position cancels the pager's slide, so the right page
                // stays in place, shrinking to 75% and fading as it moves away.
                page.setTranslationX(position > 0 ? -page.getWidth() * position : 0f);
                page.setScaleX(position > 0 ? 1f - distance * 0.25f : 1f);
                page.setScaleY(position > 0 ? 1f - distance * 0.25f : 1f);
                page.setAlpha(position > 0 ? 1f - distance : 1f);
                break;
            case 3: // rotate about the bottom edge
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(page.getHeight());
                page.setRotation(15f * position);
                break;
            case 4: // cube
                // Left pages turn about their right edge and right pages about their left, so the
                // two meet like the faces of a cube; at position 1 the rotation is 90°.
                page.setPivotX(position < 0 ? page.getWidth() : 0f);
                page.setPivotY(page.getHeight() / 2f);
                page.setRotationY(90f * position);
                break;
        }
    }
}
