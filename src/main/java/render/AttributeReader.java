package render;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import data.ChartData;

/**
 * Reads the label text size and colour of a chart from the framework attributes android:textSize
 * and android:textColor of the view that hosts it.
 */
public class AttributeReader {
    // Sorted by id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final ChartData data;

    public AttributeReader(ChartData data) {
        this.data = data;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        data.setLabelTextSize(array.getDimension(0, 0));
        data.setLabelColor(array.getColor(1, Color.BLACK));
        array.recycle();
    }
}
