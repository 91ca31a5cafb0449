/*
 * Draws the vertical grid lines on the column edges, from the baseline y up to the highest value
 * rounded up to a whole unit.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws the vertical grid lines between the columns, up to the highest value.
 */
public class GridRenderer {
    private final Paint paint;
    private final ChartData data;

    public GridRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int x, int y, int scale) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(style.getGridColor());
        float top = y - (float) Math.ceil(data.getMaxValue()) * scale;
        // The <= draws one line more than there are columns: 3 values at x 0 and scale 48 give
        // lines at 0, 48, 96 and 144.
        for (int i = 0; i <= data.getValues().size(); i++) {
            canvas.drawLine(x + i * scale, y, x + i * scale, top, paint);
        }
    }
}
