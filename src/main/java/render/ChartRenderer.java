package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import data.ChartData;
import overlay.OverlayRenderer;
import style.ChartStyle;

/**
 * Draws the chart's columns to fit the canvas, through an OverlayRenderer, and turns a tap on a
 * column into a selection.
 */
public class ChartRenderer {

    /**
     * Told which column the user tapped.
     */
    public interface ChartListener {
        void onValueSelected(int index, float value);
    }

    private final ChartData data;
    private final OverlayRenderer overlayRenderer;
    private ChartStyle style = new ChartStyle(Color.DKGRAY, Color.LTGRAY);
    private ChartListener listener;
    /** Pixels per column and per unit of value, from the last draw; 0 before the first. */
    private int scale;

    public ChartRenderer(ChartData data) {
        this.data = data;
        this.overlayRenderer = new OverlayRenderer(data);
    }

    /**
     * The columns start at the left edge and stand on the bottom edge. The scale is the largest
     * whole number of pixels at which every column and the highest value fit the canvas.
     */
    public void draw(Canvas canvas) {
        int count = data.getValues().size();
        if (count == 0) {
            return;
        }
        int top = (int) Math.ceil(Math.max(1f, data.getMaxValue()));
        scale = Math.max(1, Math.min(canvas.getWidth() / count, canvas.getHeight() / top));
        overlayRenderer.setPosition(0, canvas.getHeight(), scale);

        overlayRenderer.drawGrid(canvas, style);
        overlayRenderer.drawShapes(canvas, style);
        overlayRenderer.drawHighlights(canvas, style);
        overlayRenderer.drawMarkers(canvas, style);
        overlayRenderer.drawBorders(canvas, style);
        overlayRenderer.drawIcons(canvas, style);
        overlayRenderer.drawPaths(canvas, style);
        overlayRenderer.drawLabels(canvas, style);
        overlayRenderer.drawOverlay(canvas, style);
        overlayRenderer.draw(canvas, data.getLabelTextSize() > 0);
    }

    public void setListener(ChartListener listener) {
        this.listener = listener;
    }

    /**
     * A finger lifted over a column selects it; the next draw highlights it.
     */
    public void handleTouch(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || scale == 0) {
            return;
        }
        int index = (int) (event.getX() / scale);
        if (index < 0 || index >= data.getValues().size()) {
            return;
        }
        data.setSelectedIndex(index);
        if (listener != null) {
            listener.onValueSelected(index, data.getValues().get(index));
        }
    }

    public void setStyle(ChartStyle style) {
        this.style = style;
    }
}
