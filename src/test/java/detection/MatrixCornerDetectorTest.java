/*
 * Draws a 40 by 40 black square into a blank 100 by 100 bit matrix. It checks that
 * MatrixCornerDetector returns four corners spanning 31 to 68 on both axes, and that an all-white
 * matrix makes detect throw NotFoundException.
 */
package detection;

import static org.junit.Assert.assertEquals;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import org.junit.Test;

public class MatrixCornerDetectorTest {

    @Test
    public void findsTheCornersOfABlackSquare() throws NotFoundException {
        BitMatrix image = new BitMatrix(100, 100);
        image.setRegion(30, 30, 40, 40); // black from 30 to 69 on both axes

        ResultPoint[] corners = new MatrixCornerDetector(image).detect();

        assertEquals(4, corners.length);
        // The bounds start at opposite extremes, so the first corner sets all four of them.
        float minX = Float.MAX_VALUE, maxX = -1, minY = Float.MAX_VALUE, maxY = -1;
        for (ResultPoint p : corners) {
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }
        // Each corner is moved one pixel inwards from the outermost black pixel.
        assertEquals(31f, minX, 0f);
        // The outermost black column is 30 + 40 − 1 = 69; one pixel inwards gives 68.
        assertEquals(68f, maxX, 0f);
        assertEquals(31f, minY, 0f);
        assertEquals(68f, maxY, 0f);
    }

    @Test(expected = NotFoundException.class)
    public void allWhiteImageHasNoRegion() throws NotFoundException {
        // There is no black pixel at all, so no corner can be found.
        new MatrixCornerDetector(new BitMatrix(100, 100)).detect();
    }
}
