package chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import data.ChartData;
import render.AttributeReader;
import render.ChartMeasurer;
import render.ChartRenderer;
import style.ChartStyle;

/**
 * Hulpklasse voor het tekenen van grafieken.
 * <p>
 * Bestaat uit een Renderer, Measurer en AttributeReader die dezelfde data delen.
 */
public class ChartView {
    private ChartData data;
    private ChartRenderer renderer;
    private ChartMeasurer measurer;
    private AttributeReader attributes;

    /**
     * The data is created first because the renderer and attribute reader each keep this one
     * instance. The measurer receives it on each call instead.
     */
    public ChartView() {
        data = new ChartData();
        renderer = new ChartRenderer(data);
        measurer = new ChartMeasurer();
        attributes = new AttributeReader(data);
    }

    /**
     * Tekent de grafiek.
     *
     * @param canvas De canvas om te gebruiken.
     */
    public void draw(final Canvas canvas) {
        renderer.draw(canvas);
    }

    /**
     * Verkrijgt de data voor deze view.
     *
     * @return De data voor deze view.
     */
    public ChartData getData() {
        // Callers get the instance shared with the renderer and attribute reader, so changes to it
        // reach both.
        if (data == null) {
            data = new ChartData();
        }
        return data;
    }

    /**
     * Leest de attributen voor de grafieken uit XML, als een AttributeSet om te gebruiken bij het inflaten van een
     * layout resource.
     *
     * @param context De Context van waaruit ze inflaten.
     * @param attrs   De attribuut set van de XML.
     */
    public void readAttributes(final Context context, final AttributeSet attrs) {
        // The reader was built with the same data the renderer uses.
        attributes.readAttributes(context, attrs);
    }

    /**
     * Berekent hoe groot deze grafiek is.
     *
     * @param widthMeasureSpec  De horizontaal met toestand.
     * @param heightMeasureSpec De verticale met toestand.
     * @return De opgeslagen dimensies van de view.
     */
    public Pair<Integer, Integer> measure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The measurer was built without the data, so the data is passed on every call.
        return measurer.measure(data, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stelt de listener van de renderer in.
     *
     * @param listener De nieuwe listener.
     */
    public void setListener(final ChartRenderer.ChartListener listener) {
        renderer.setListener(listener);
    }

    // Geeft aanraakgebeurtenissen door aan de renderer.
    public void handleTouch(final MotionEvent event) {
        renderer.handleTouch(event);
    }

    /**
     * Past de stijl toe op de grafiek.
     *
     * @param style De nieuwe stijl.
     */
    public void setStyle(final ChartStyle style) {
        renderer.setStyle(style);
    }
}
