package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws one filled column for each value, in the style's colour, with a small gap on each side.
 */
public class ShapeRenderer {
    private final Paint paint;
    private final ChartData data;

    public ShapeRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int x, int y, int scale) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getColor());
        float gap = scale / 8f;
        for (int i = 0; i < data.getValues().size(); i++) {
            float left = x + i * scale;
            canvas.drawRect(left + gap, y - data.getValues().get(i) * scale, left + scale - gap, y, paint);
        }
    }
}
