package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import data.ChartData;

/**
 * Writes each value above its column, in the label colour and size of the data, when labels are on.
 */
public class BaseRenderer {
    private final Paint paint;
    private final ChartData data;

    public BaseRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, int x, boolean labelsEnabled, int y, int scale) {
        if (!labelsEnabled) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getLabelColor());
        paint.setTextSize(data.getLabelTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getValues().size(); i++) {
            float value = data.getValues().get(i);
            canvas.drawText(String.valueOf(value), x + i * scale + scale / 2f, y - value * scale - paint.descent(), paint);
        }
    }
}
