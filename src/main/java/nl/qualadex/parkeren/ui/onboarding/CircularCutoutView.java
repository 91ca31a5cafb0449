package nl.qualadex.parkeren.ui.onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import nl.qualadex.parkeren.R;

/**
 * Fills itself with one solid color, except for an oval hole given by ovalBounds.
 */
public class CircularCutoutView extends View {

    /** Path of the oval that is cut out of the fill. */
    private final Path cutoutPath = new Path();

    /** Paint used to fill the view. */
    private Paint fillPaint = null;

    /** Bounds of the oval cutout. */
    private RectF ovalBounds;

    public CircularCutoutView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CircularCutoutView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Initialize cutoutView.
     */
    private void initialize(Context context) {
        // A View without a background skips onDraw by default; this makes onDraw run.
        setWillNotDraw(false);
        // Create a solid fill with given color.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.identity_beige_light));
        fillPaint.setAntiAlias(true);
        // Use software rendering on API level 19 and lower.
        if (Build.VERSION.SDK_INT <= 19) {
            // A software layer makes the clipPath in onDraw draw on a software canvas on these
            // older versions.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip below from affecting anything drawn after this view.
        canvas.save();
        // While ovalBounds is null there is no hole, and the whole view is filled.
        if (cutoutPath != null && ovalBounds != null) {
            // Add oval, subtract it from canvas.
            cutoutPath.addOval(ovalBounds, Path.Direction.CW);
            // DIFFERENCE keeps everything except the oval, so drawPaint leaves the oval
            // transparent.
            canvas.clipPath(cutoutPath, Region.Op.DIFFERENCE);
        }
        if (fillPaint != null) {
            // Fill the view with the given color, leaving the cutout open.
            canvas.drawPaint(fillPaint);
        }
        canvas.restore();
    }

}
