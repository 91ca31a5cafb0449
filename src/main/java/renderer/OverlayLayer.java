package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Shades the plot area, from the baseline up to the highest grid line, with a light tint of the
 * grid colour.
 */
public class OverlayLayer {
    private static final int ALPHA = 0x30;

    private final Paint paint;
    private final ChartData data;

    public OverlayLayer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int y, int scale) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getGridColor());
        paint.setAlpha(ALPHA);
        canvas.drawRect(0, y - (float) Math.ceil(data.getMaxValue()) * scale, canvas.getWidth(), y, paint);
        paint.setAlpha(0xFF);
    }
}
