/*
 * Builds a set of chart-layer renderers over the same ChartData and one shared filled,
 * anti-aliased Paint. Each draw method checks one renderer field for null and then forwards the
 * canvas, style and stored position and scale to a renderer. setPosition stores that position and
 * scale for later calls. Before it is first called, all three values are zero. The constructor
 * assigns every renderer field, and no method reassigns them.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import style.ChartStyle;
import data.ChartData;
import renderer.BaseRenderer;
import renderer.BorderRenderer;
import renderer.HighlightRenderer;
import renderer.IconRenderer;
import renderer.LabelRenderer;
import renderer.MarkerRenderer;
import renderer.GridRenderer;
import renderer.OverlayLayer;
import renderer.PathRenderer;
import renderer.ShapeRenderer;

public class OverlayRenderer {
    private BaseRenderer baseRenderer;
    private GridRenderer gridRenderer;
    private ShapeRenderer shapeRenderer;
    private OverlayLayer overlayRenderer;
    private PathRenderer pathRenderer;
    private IconRenderer iconRenderer;
    private BorderRenderer borderRenderer;
    private MarkerRenderer markerRenderer;
    private LabelRenderer labelRenderer;
    private HighlightRenderer highlightRenderer;
    /**
     * Offsets and scale read by every draw call. They keep their last value until setPosition
     * changes them.
     */
    private int mPosX;
    private int mPosY;
    private int mScale;

    public OverlayRenderer(ChartData chartData) {

        // One Paint object goes to every renderer, so any change one renderer makes to it is seen
        // by the others.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        baseRenderer = new BaseRenderer(paint, chartData);
        gridRenderer = new GridRenderer(paint, chartData);
        shapeRenderer = new ShapeRenderer(paint, chartData);
        overlayRenderer = new OverlayLayer(paint, chartData);
        pathRenderer = new PathRenderer(paint, chartData);
        iconRenderer = new IconRenderer(paint, chartData);
        labelRenderer = new LabelRenderer(paint, chartData);
        borderRenderer = new BorderRenderer(paint, chartData);
        markerRenderer = new MarkerRenderer(paint, chartData);
        highlightRenderer = new HighlightRenderer(paint, chartData);
    }

    public void draw(Canvas canvas, boolean mIsLabelsEnabled) {
        if (gridRenderer != null) {
            // Passes the labels flag between the x and y offsets, which matches the order of
            // baseRenderer's parameters here.
            baseRenderer.draw(canvas, mPosX, mIsLabelsEnabled, mPosY, mScale);
        }
    }

    public void drawShapes(Canvas canvas, ChartStyle style) {
        if (gridRenderer != null) {
            gridRenderer.draw(canvas, style, mPosX, mPosY, mScale);
        }
    }

    public void drawLabels(Canvas canvas, ChartStyle style) {
        if (borderRenderer != null) {
            // Gets only the vertical offset and scale, so the x position from setPosition does not
            // shift this layer.
            borderRenderer.draw(canvas, style, mPosY, mScale);
        }
    }

    public void drawPaths(Canvas canvas, ChartStyle style) {
        if (iconRenderer != null) {
            iconRenderer.draw(canvas, style, mPosX, mPosY, mScale);
        }
    }

    public void drawMarkers(Canvas canvas, ChartStyle style) {
        if (shapeRenderer != null) {
            shapeRenderer.draw(canvas, style, mPosX, mPosY, mScale);
        }
    }

    public void drawBorders(Canvas canvas, ChartStyle style) {
        if (highlightRenderer != null) {
            highlightRenderer.draw(canvas, style, mPosX, mPosY, mScale);
        }
    }

    public void drawGrid(Canvas canvas, ChartStyle style) {
        if (pathRenderer != null) {
            // Like drawLabels, this forwards no x offset.
            pathRenderer.draw(canvas, style, mPosY, mScale);
        }
    }

    public void drawIcons(Canvas canvas, ChartStyle style) {
        if (markerRenderer != null) {
            markerRenderer.draw(canvas, style, mPosX, mPosY, mScale);
        }
    }

    public void drawOverlay(Canvas canvas, ChartStyle style) {
        if (labelRenderer != null) {
            // Also forwards no x offset, only mPosY and mScale.
            labelRenderer.draw(canvas, style, mPosY, mScale);
        }
    }

    public void drawHighlights(Canvas canvas, ChartStyle style) {
        if (overlayRenderer != null) {
            // The overlay layer gets the vertical offset and scale but no x offset.
            overlayRenderer.draw(canvas, style, mPosY, mScale);
        }
    }

    /**
     * Only stores the values and draws nothing. Call it before the draw methods so they use the
     * current view.
     */
    public void setPosition(int posX, int posY, int scaleFactor) {
        mPosX = posX;
        mPosY = posY;
        mScale = scaleFactor;
    }
}
