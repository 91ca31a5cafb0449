/*
 * Round-trips text through DataMatrixWriter and DataMatrixReader twice. The first time, a 20-pixel
 * white border surrounds the symbol and the reader must locate it itself. The second time, an
 * 8-pixel border is used with the PURE_BARCODE hint.
 */
package datamatrix;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;
import org.junit.Test;

public class DataMatrixRoundTripTest {

    @Test
    public void writtenSymbolReadsBackThroughDetector() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode("CARD 7001234567", BarcodeFormat.DATA_MATRIX, 120, 120);

        Result result = new DataMatrixReader().decode(toBitmap(symbol, 20));

        assertEquals("CARD 7001234567", result.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
    }

    @Test
    public void pureSymbolReadsBack() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode("12345", BarcodeFormat.DATA_MATRIX, 60, 60);

        // PURE_BARCODE tells the reader the image holds only the symbol, upright and unskewed.
        Result result = new DataMatrixReader().decode(toBitmap(symbol, 8),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));

        assertEquals("12345", result.getText());
    }

    /** The writer adds no quiet zone, so the symbol is drawn on a white border of the given width. */
    private static BinaryBitmap toBitmap(BitMatrix matrix, int border) {
        // The border is added on both sides, so a matrix W pixels wide with border 20 becomes W +
        // 40 wide.
        int width = matrix.getWidth() + 2 * border;
        int height = matrix.getHeight() + 2 * border;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - border;
                int my = y - border;
                // Pixels outside the matrix bounds stay white, and those inside copy the matrix
                // shifted by the border. For example, with border 8, pixel (8, 8) shows module (0,
                // 0).
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                pixels[y * width + x] = black ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
