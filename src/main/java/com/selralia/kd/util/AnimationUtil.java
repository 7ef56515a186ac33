package com.selralia.kd.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画 of the older map screens.
 */
public class AnimationUtil {

    /**
     * A short hop of the view (the map's centre pin and its message) after the map moved.
     */
    public static void beatingPoint(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -30, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the driver's panel vertically from one offset to the other (pixels).
     */
    public static void hiddenOrShowDriverInfo(View view, int from, int to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(300);
        animator.start();
    }
}
