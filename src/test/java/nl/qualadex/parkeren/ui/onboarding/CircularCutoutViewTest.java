/*
 * Draws a CircularCutoutView with no cutout into a 40 by 40 bitmap, then checks that a corner
 * pixel and the centre pixel both hold the light beige colour, so the fill covers the whole view.
 */
package nl.qualadex.parkeren.ui.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import nl.qualadex.parkeren.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularCutoutViewTest {

    @Test
    public void withoutACutoutTheWholeViewIsFilled() {
        Application context = RuntimeEnvironment.getApplication();
        CircularCutoutView view = new CircularCutoutView(context, null);
        view.layout(0, 0, 40, 40);

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Canvas drawing writes real pixels into the bitmap only because the class runs in native
        // graphics mode.
        view.draw(new Canvas(bitmap));

        int beige = ContextCompat.getColor(context, R.color.identity_beige_light);
        assertEquals(beige, bitmap.getPixel(0, 0));
        assertEquals(beige, bitmap.getPixel(20, 20));
    }
}
