package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws the horizontal grid lines, one for each whole unit up to the highest value, across the
 * whole width of the canvas.
 */
public class PathRenderer {
    private final Paint paint;
    private final ChartData data;

    public PathRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int y, int scale) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(style.getGridColor());
        int units = (int) Math.ceil(data.getMaxValue());
        for (int unit = 1; unit <= units; unit++) {
            canvas.drawLine(0, y - unit * scale, canvas.getWidth(), y - unit * scale, paint);
        }
    }
}
