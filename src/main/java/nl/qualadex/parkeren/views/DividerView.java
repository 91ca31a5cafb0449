/*
 * Draws one dashed line through the middle of the view, either horizontally or vertically. The
 * constructor reads color, gap length, dash length, thickness and orientation from the XML
 * attributes into a stroke Paint. onDraw then draws a single line through the view's center with
 * that paint.
 */
package nl.qualadex.parkeren.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.log.AttributeIds;

public class DividerView
        extends View
{
    /**
     * Orientation value that onDraw compares against; any other orientation read from XML draws a
     * vertical line.
     */
    public static int horizontalOrientation = LinearLayout.HORIZONTAL;

    private Paint paint;

    private int orientation;

    public DividerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        Resources.Theme theme = context.getTheme();

        // The indexes read below follow AttributeIds.FIVE_ATTR_IDS: 0 is color, 1 gap, 2 dash, 3
        // thickness and 4 orientation.
        TypedArray tArray = theme.obtainStyledAttributes(attrs, AttributeIds.FIVE_ATTR_IDS, 0, 0);

        // get color and size from xml layout
        int color;
        int lineThickness;
        int pathLength;
        int gapLength;

        try
        {
            // the indexes are found in attrs.xml
            gapLength = tArray.getDimensionPixelSize(1, 5);
            pathLength = tArray.getDimensionPixelSize(2, 5);
            lineThickness = tArray.getDimensionPixelSize(3, 3);
            color = tArray.getColor(0, Color.BLACK);
            orientation = tArray.getInt(4, horizontalOrientation);
        } finally
        {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            tArray.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineThickness);
        // The dash pattern alternates pathLength pixels drawn with gapLength pixels skipped, so
        // the defaults give 5 on and 5 off.
        paint.setPathEffect(new DashPathEffect(new float[] { pathLength, gapLength }, 0));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (orientation == horizontalOrientation)
        {
            // vertical center
            float vCenter = getHeight() * 0.5f;

            // For a view 10 px tall, vCenter is 5, so the line runs at y = 5 from the left edge to
            // the right edge.
            canvas.drawLine(0.0f, vCenter, getWidth(), vCenter, paint);
        } else
        {
            // horizontal center
            float hCenter = getWidth() * 0.5f;

            canvas.drawLine(hCenter, 0.0f, hCenter, getHeight(), paint);
        }
    }
}
