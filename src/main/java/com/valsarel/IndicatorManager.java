/*
 * Ties an animation manager to a draw manager: each value update from the animator is pushed into
 * the draw manager's data, and then the listener is notified. Both managers are created once in
 * the constructor and exposed through getters.
 */
package com.valsarel;

import com.rd.animation.controller.ValueController;

public class IndicatorManager implements ValueController.UpdateListener {
    private Listener listener;
    private com.rd.draw.DrawManager animationController;
    private com.rd.animation.AnimationManager animator;

    interface Listener {
        void notifyChanged();
    }


    IndicatorManager(Listener listener) {
        this.listener = listener;
        // Must exist before animator, which is built from animationController.indicator().
        animationController = new com.rd.draw.DrawManager();
        animator = new com.rd.animation.AnimationManager(animationController.indicator(), this);
    }

    @Override
    public void onValueUpdated(com.rd.animation.data.Value style) {
        animationController.updateValue(style);
        // The listener may be null; updates still reach the draw manager, but no one is notified.
        if (listener != null) listener.notifyChanged();
    }

    public com.rd.animation.AnimationManager getAnimator() {
        return animator;
    }

    public com.rd.draw.DrawManager getAnimationController() {
        return animationController;
    }

    public com.rd.draw.data.Indicator getValueController() {
        return animationController.indicator();
    }
}
