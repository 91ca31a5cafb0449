// Stand-in for PageIndicatorView's com.rd.animation.controller.ValueController, because the
// PageIndicatorView library is not served here. Written from src/main/java/com/valsarel/IndicatorManager.java,
// which implements ValueController.UpdateListener; it runs the animator whose steps reach that listener.
package com.rd.animation.controller;

import android.animation.ValueAnimator;

import com.rd.animation.data.Value;

public class ValueController {

    private static final long DURATION_MS = 250;

    public interface UpdateListener {
        void onValueUpdated(Value value);
    }

    private final UpdateListener listener;
    private ValueAnimator animator;

    public ValueController(UpdateListener listener) {
        this.listener = listener;
    }

    /** Moves the selection from one dot to another, reporting each step and finally the fraction 1. */
    public void animate(final int fromPosition, final int toPosition) {
        if (animator != null) {
            // ending the running move reports its last step, so the selection lands first
            animator.end();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onValueUpdated(new Value(fromPosition, toPosition, (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
