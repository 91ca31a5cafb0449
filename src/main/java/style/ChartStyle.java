package style;

/**
 * Colours of a chart: one for its columns and marks, one for its grid.
 */
public class ChartStyle {
    private final int color;
    private final int gridColor;

    public ChartStyle(int color, int gridColor) {
        this.color = color;
        this.gridColor = gridColor;
    }

    public int getColor() {
        return color;
    }

    public int getGridColor() {
        return gridColor;
    }
}
