/*
 * Draws a three-value chart into a bitmap under Robolectric's native graphics mode and samples
 * pixels to check where the bar colour is. It then sends a tap and checks that both the listener
 * and the data's selected index name the tapped column.
 */
package chart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import style.ChartStyle;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartViewTest {

    @Test
    public void drawsEachValueAsAColumnAndSelectsTheTappedOne() {
        ChartView chart = new ChartView();
        chart.getData().getValues().addAll(Arrays.asList(1f, 3f, 2f));
        // The pixel checks compare against the first colour, RED, as the column colour.
        chart.setStyle(new ChartStyle(Color.RED, Color.BLUE));

        // 300 x 150 for three columns up to 3: 50 pixels per column and per unit.
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(75, 20));   // inside the column of 3
        assertEquals(Color.RED, bitmap.getPixel(125, 75));  // inside the column of 2
        assertNotEquals(Color.RED, bitmap.getPixel(25, 75)); // above the column of 1

        // A one-element array is a box the lambda can write into; -1 shows that no call arrived.
        final int[] tapped = {-1};
        chart.setListener((index, value) -> tapped[0] = index);
        // x = 130 falls in the third 50-pixel column, 100 to 149, whose index is 2.
        chart.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 130, 100, 0));

        assertEquals(2, tapped[0]);
        assertEquals(2, chart.getData().getSelectedIndex());
    }
}
