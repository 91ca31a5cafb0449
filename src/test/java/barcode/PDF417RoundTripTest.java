package barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Test;

public class PDF417RoundTripTest {

    @Test
    public void writtenSymbolReadsBack() throws Exception {
        // The text, with its space and letters, is encoded into a 400 by 200 matrix.
        BitMatrix matrix = new PDF417Writer().encode("PARK-0042 Amsterdam", BarcodeFormat.PDF_417, 400, 200);

        Result result = new PDF417Reader().decode(toBitmap(matrix));

        assertEquals("PARK-0042 Amsterdam", result.getText());
        assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
    }

    /**
     * Paints set modules black and unset ones white as opaque ARGB pixels, stored row by row at y
     * * width + x. HybridBinarizer then turns the luminance back into the black-and-white bitmap
     * the reader scans.
     */
    static BinaryBitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }
}
