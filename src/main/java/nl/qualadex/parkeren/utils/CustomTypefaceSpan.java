/*
 * Routes the draw and the measure hooks through one helper, so text is measured and drawn in the
 * same face.
 */
package nl.qualadex.parkeren.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws a part of a text in the given typeface (the family's when it is null).
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    /**
     * Without a typeface, the parent's draw-state hook applies the family name. Both hooks pass a
     * TextPaint, so the cast branch is the one taken here.
     */
    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        } else {
            super.updateDrawState(paint instanceof TextPaint ? (TextPaint) paint : new TextPaint(paint));
        }
    }
}
