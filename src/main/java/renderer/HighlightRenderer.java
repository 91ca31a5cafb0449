/*
 * Outlines the selected column with a stroke in the grid colour, from the column's top down to the
 * baseline.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Outlines the selected column, in the grid colour, when one is selected.
 */
public class HighlightRenderer {
    private final Paint paint;
    private final ChartData data;

    public HighlightRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int x, int y, int scale) {
        int index = data.getSelectedIndex();
        // Any index outside the value list, such as a negative one, draws nothing.
        if (index < 0 || index >= data.getValues().size()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        // The stroke grows with the column: scale 48 gives 3 px, and any scale under 32 gives 1
        // px.
        paint.setStrokeWidth(Math.max(1, scale / 16));
        paint.setColor(style.getGridColor());
        float left = x + index * scale;
        canvas.drawRect(left, y - data.getValues().get(index) * scale, left + scale, y, paint);
    }
}
