/*
 * Encodes a string as a PDF417 BitMatrix with ZXing's PDF417 encoder. encode checks the format,
 * starts from a margin of 30 and error correction level 2, and lets hints override these and set
 * compaction, dimensions and charset. encodeLowLevel builds the symbol, rotates it when its
 * orientation disagrees with the requested box, picks the largest whole scale that fits, and has
 * toBitMatrix copy it into a margined matrix.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {
    /**
     * Allocates input columns plus 2*margin by input rows plus 2*margin, so 100 by 20 with margin
     * 30 gives 160 by 80. Rows are written with y decreasing from output.getHeight() - margin - 1, so
     * input row 0 is placed lowest.
     */
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        BitMatrix output = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
        output.clear();

        int y = output.getHeight() - margin - 1;
        for (int row = 0; row < input.length; row++) {
            byte[] inputRow = input[row];
            for (int col = 0; col < input[0].length; col++) {
                if (inputRow[col] == 1) {
                    output.set(col + margin, y);
                }
            }
            y--;
        }
        return output;
    }

    private static BitMatrix encodeLowLevel(PDF417 encoder, String contents, int ecLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, ecLevel);

        // Renders at x scale 1 and y scale 4, the base size used for the orientation and scale
        // decisions.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotates when the box and the symbol differ in orientation. For example, width 100 and
        // height 300 with a matrix of 20 rows by 150 columns make height > width true and columns
        // < rows false, so the matrix is rotated.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotate90(originalScale);
            rotated = true;
        }

        // Both scales are measured against the possibly rotated matrix. After the rotation above
        // it has 150 rows by 20 columns, so scaleX = 100/20 = 5, scaleY = 300/150 = 2, and scale
        // is 2.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = scaleX < scaleY ? scaleX : scaleY;

        // At scale 1, or 0 when the box is smaller than the matrix, the unit matrix is returned as
        // is. Otherwise the matrix is regenerated at scale by 4*scale and rotated the same way.
        if (scale > 1) {
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                scaledMatrix = rotate90(scaledMatrix);
            }
            return toBitMatrix(scaledMatrix, margin);
        }

        return toBitMatrix(originalScale, margin);
    }

    /**
     * Input row r becomes output column rows - r - 1, and input column c becomes output row c. A 2
     * by 3 input therefore gives a 3 by 2 output with the first input row in the last column.
     */
    private static byte[][] rotate90(byte[][] input) {
        byte[][] output = new byte[input[0].length][input.length];

        for (int inRow = 0; inRow < input.length; inRow++) {
            int outCol = input.length - inRow - 1;
            for (int outRow = 0; outRow < input[0].length; outRow++) {
                output[outRow][outCol] = input[inRow][outRow];
            }
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // Hint values are read through toString, so both typed values and strings such as
                // "true" are accepted. The dimensions hint, by contrast, must be a Dimensions
                // instance.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }
        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
