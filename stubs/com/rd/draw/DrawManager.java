// Stand-in for PageIndicatorView's com.rd.draw.DrawManager, because the PageIndicatorView library is not
// served here. Written from src/main/java/com/valsarel/IndicatorManager.java (indicator(), updateValue)
// and the com.valsarel.PageIndicatorView stand-in (size and drawing of the dots).
package com.rd.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

public class DrawManager {

    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Value value;

    public Indicator indicator() {
        return indicator;
    }

    public void updateValue(Value value) {
        this.value = value;
        if (value.getFraction() >= 1f) {
            indicator.setSelectedPosition(value.getToPosition());
        }
    }

    public int measureWidth() {
        int count = indicator.getCount();
        return count <= 0 ? 0 : count * 2 * indicator.getRadius() + (count - 1) * indicator.getPadding();
    }

    public int measureHeight() {
        return indicator.getCount() <= 0 ? 0 : 2 * indicator.getRadius();
    }

    /** Draws every dot, then the selected one where the current move has brought it. */
    public void draw(Canvas canvas) {
        int radius = indicator.getRadius();
        paint.setColor(indicator.getUnselectedColor());
        for (int i = 0; i < indicator.getCount(); i++) {
            canvas.drawCircle(centerX(i), radius, radius, paint);
        }
        if (indicator.getCount() <= 0) {
            return;
        }
        float x = centerX(indicator.getSelectedPosition());
        if (value != null && value.getFraction() < 1f) {
            float from = centerX(value.getFromPosition());
            x = from + (centerX(value.getToPosition()) - from) * value.getFraction();
        }
        paint.setColor(indicator.getSelectedColor());
        canvas.drawCircle(x, radius, radius, paint);
    }

    private float centerX(int position) {
        return indicator.getRadius() + position * (2f * indicator.getRadius() + indicator.getPadding());
    }
}
