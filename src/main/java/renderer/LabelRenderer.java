package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;
import style.ChartStyle;

/**
 * Writes the unit of each horizontal grid line at the left edge, when the data has a label size.
 */
public class LabelRenderer {
    private final Paint paint;
    private final ChartData data;

    public LabelRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int y, int scale) {
        if (data.getLabelTextSize() <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getLabelColor());
        paint.setTextSize(data.getLabelTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        int units = (int) Math.ceil(data.getMaxValue());
        for (int unit = 1; unit <= units; unit++) {
            canvas.drawText(String.valueOf(unit), 0, y - unit * scale - paint.descent(), paint);
        }
    }
}
