package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws the baseline that the columns stand on, across the whole width of the canvas.
 */
public class BorderRenderer {
    private final Paint paint;
    private final ChartData data;

    public BorderRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int y, int scale) {
        if (data.getValues().isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, scale / 16));
        paint.setColor(style.getGridColor());
        canvas.drawLine(0, y, canvas.getWidth(), y, paint);
    }
}
