// Stand-in for PageIndicatorView's com.rd.animation.data.Value, because the PageIndicatorView library is
// not served here. Written from src/main/java/com/valsarel/IndicatorManager.java (the argument of
// onValueUpdated): one step of the selection moving from one dot to another.
package com.rd.animation.data;

public class Value {

    private final int fromPosition;
    private final int toPosition;
    private final float fraction;

    public Value(int fromPosition, int toPosition, float fraction) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.fraction = fraction;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    /** 0 at the start of the move, 1 when the selection has reached toPosition. */
    public float getFraction() {
        return fraction;
    }
}
