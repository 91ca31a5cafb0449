package com.valsarel;

import jb.b_2;

public class IndicatorManager implements b_2.a_2 {
    private Listener listener;
    private nb.a_2 animationController;
    private ib.a_2 animator;

    interface Listener {
        void notifyChanged();
    }


    IndicatorManager(Listener listener) {
        this.listener = listener;
        // Must exist before animator, which is built from animationController.b().
        animationController = new nb.a_2();
        animator = new ib.a_2(animationController.b(), this);
    }

    @Override
    public void a(kb.a_2 style) {
        // The style is applied before notifying, so the listener sees the updated state.
        animationController.g(style);
        // A null listener is allowed and just skips notification.
        if (listener != null) listener.notifyChanged();
    }

    public ib.a_2 getAnimator() {
        return animator;
    }

    public nb.a_2 getAnimationController() {
        return animationController;
    }

    public pb.a_2 getValueController() {
        return animationController.b();
    }
}
