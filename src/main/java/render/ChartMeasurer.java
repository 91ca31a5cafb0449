package render;

import android.util.Pair;
import android.view.View;

import data.ChartData;

/**
 * Sizes a chart from its data: each column and each unit of height wants COLUMN_SIZE pixels, within
 * what the measure specs allow.
 */
public class ChartMeasurer {
    static final int COLUMN_SIZE = 48;

    public Pair<Integer, Integer> measure(ChartData data, int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.resolveSize(data.getValues().size() * COLUMN_SIZE, widthMeasureSpec);
        int height = View.resolveSize((int) Math.ceil(Math.max(1f, data.getMaxValue())) * COLUMN_SIZE, heightMeasureSpec);
        return new Pair<>(width, height);
    }
}
