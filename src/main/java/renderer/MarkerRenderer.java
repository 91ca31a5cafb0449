/*
 * Draws a filled dot in the column colour, centred on the top edge of each column.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws a dot on the top of each column.
 */
public class MarkerRenderer {
    private final Paint paint;
    private final ChartData data;

    public MarkerRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int x, int y, int scale) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getColor());
        for (int i = 0; i < data.getValues().size(); i++) {
            // The radius is an eighth of the scale, so at scale 48 each dot is 12 px across; a
            // value of 0 puts the dot on the baseline.
            canvas.drawCircle(x + i * scale + scale / 2f, y - data.getValues().get(i) * scale, scale / 8f, paint);
        }
    }
}
