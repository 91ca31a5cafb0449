package nl.qualadex.parkeren.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose fading edge color can be set through solidColor.
 * While it is white, the default color of the ScrollView is used.
 */
public class EdgeColorScrollView
        extends ScrollView
{
    public EdgeColorScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EdgeColorScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * White serves as "not set", so assigning white brings back the default fading edge color.
     */
    public int solidColor = Color.WHITE;

    @Override
    public int getSolidColor()
    {
        // Because white is the marker, a truly white fading edge cannot be forced here; the
        // superclass decides instead.
        if (solidColor != Color.WHITE)
            return solidColor;
        else
            return super.getSolidColor();
    }
}
