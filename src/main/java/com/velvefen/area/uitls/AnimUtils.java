package com.velvefen.area.uitls;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Small animation and color helpers for expanding panels and fading bars.
 */
public class AnimUtils {
    /**
     * As long as an expandable panel takes to open, so the arrow turns with it.
     */
    private static final long ROTATE_DURATION = 300;

    /**
     * Turns the view from one angle to another (degrees), e.g. an arrow 0→180 when its panel
     * opens. The caller starts it.
     */
    public static Animator createRotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(ROTATE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * The same color with the given alpha (0 transparent to 255 opaque); values outside that range
     * are clamped.
     */
    public static int changeAlpha(int color, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
