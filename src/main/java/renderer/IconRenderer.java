/*
 * Finds the highest column and draws a filled triangle pointing down just above its top, sized
 * from the scale.
 */
package renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import data.ChartData;
import style.ChartStyle;

/**
 * Draws a small triangle pointing down at the top of the highest column.
 */
public class IconRenderer {
    private final Paint paint;
    private final ChartData data;

    public IconRenderer(Paint paint, ChartData data) {
        this.paint = paint;
        this.data = data;
    }

    public void draw(Canvas canvas, ChartStyle style, int x, int y, int scale) {
        int highest = -1;
        for (int i = 0; i < data.getValues().size(); i++) {
            // The strict > keeps the first of equal maxima, so a tie marks the leftmost column.
            if (highest < 0 || data.getValues().get(i) > data.getValues().get(highest)) {
                highest = i;
            }
        }
        // Still -1 only when there are no values.
        if (highest < 0) {
            return;
        }
        float centerX = x + highest * scale + scale / 2f;
        // The tip floats scale/8 above the column top, and the triangle is scale/4 tall and wide:
        // at scale 48 it sits 6 px up and is 12 px across.
        float tip = y - data.getValues().get(highest) * scale - scale / 8f;
        Path triangle = new Path();
        triangle.moveTo(centerX, tip);
        triangle.lineTo(centerX - scale / 8f, tip - scale / 4f);
        triangle.lineTo(centerX + scale / 8f, tip - scale / 4f);
        triangle.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getColor());
        canvas.drawPath(triangle, paint);
    }
}
