package data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a chart, one column each, and what the renderers share about them: the label text
 * and the column the user selected.
 */
public class ChartData {
    private final List<Float> values = new ArrayList<>();
    private float labelTextSize;
    private int labelColor = Color.BLACK;
    private int selectedIndex = -1;

    public List<Float> getValues() {
        return values;
    }

    /**
     * The largest value, or 0 when there are none (columns never go below the baseline).
     */
    public float getMaxValue() {
        float max = 0;
        for (Float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    /**
     * 0 means no labels are drawn.
     */
    public float getLabelTextSize() {
        return labelTextSize;
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    /**
     * -1 when no column is selected.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
