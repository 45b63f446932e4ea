/*
 * Drives a TextView's text with a ValueAnimator, formatting each frame's value as money.
 */
package com.renralio.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.renralio.shoppingguide.util.format.MoneyFormatter;

public class NumberAnimator {

    /**
     * Counts the text of the view up from 0 to the target in the given time.
     */
    public static void animate(final TextView view, float target, long durationMs) {
        // Each frame's float goes through MoneyFormatter, so the text steps through rounded
        // amounts and ends at the formatted target. A negative target counts down.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setText(MoneyFormatter.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
