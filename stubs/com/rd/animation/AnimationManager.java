// Stand-in for PageIndicatorView's com.rd.animation.AnimationManager, because the PageIndicatorView
// library is not served here. Written from src/main/java/com/valsarel/IndicatorManager.java (constructor
// with the indicator and the update listener) and the com.valsarel.PageIndicatorView stand-in (animate).
package com.rd.animation;

import com.rd.animation.controller.ValueController;
import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class AnimationManager {

    private final Indicator indicator;
    private final ValueController.UpdateListener listener;
    private final ValueController valueController;

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
        this.valueController = new ValueController(listener);
    }

    /** Moves the selection to position: animated when it changes, at once otherwise. */
    public void animate(int position) {
        int from = indicator.getSelectedPosition();
        if (from == position || indicator.getCount() <= 1) {
            listener.onValueUpdated(new Value(position, position, 1f));
        } else {
            valueController.animate(from, position);
        }
    }
}
