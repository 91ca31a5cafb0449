/*
 * Decodes PDF417 symbols from a binary image with ZXing's detector and scanning decoder. The
 * detector returns one point set per symbol found. For each set, codeword width bounds are
 * estimated from the X spacing of paired points, the symbol is decoded, and a Result is built that
 * carries the error correction level and any PDF417 metadata. Single decode asks for one symbol
 * and returns the first result.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PDF417Reader implements Reader {

    /**
     * The multiple flag goes straight to the detector. Each point set must hold at least eight
     * entries, because indices 4 to 7 go to the scanning decoder and 0 to 7 go to the width
     * helpers.
     */
    private static Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectionResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectionResult.getPoints()) {
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectionResult.getBits(), points[4], points[5], points[6], points[7], minCodewordWidth(points), maxCodewordWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // When getOther returns null, the extra metadata is left out.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    /**
     * Largest of four getX() differences between paired points. The pairs (6,2) and (7,3) are scaled
     * by 17/18 with integer division, so 36 gives 34 and 35 gives 33.
     */
    private static int maxCodewordWidth(ResultPoint[] p) {
        return Math.max(Math.max(maxPointDistanceX(p[0], p[4]), maxPointDistanceX(p[6], p[2]) * 17 / 18), Math.max(maxPointDistanceX(p[1], p[5]), maxPointDistanceX(p[7], p[3]) * 17 / 18));
    }

    /**
     * A missing point yields 0, so that pair cannot raise the maximum. For example, x values 10.7
     * and 47.2 give (int) 36.5 = 36.
     */
    private static int maxPointDistanceX(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Uses the same point pairs and 17/18 scaling as maxCodewordWidth but keeps the smallest
     * value.
     */
    private static int minCodewordWidth(ResultPoint[] p) {
        return Math.min(Math.min(minPointDistanceX(p[0], p[4]), minPointDistanceX(p[6], p[2]) * 17 / 18), Math.min(minPointDistanceX(p[1], p[5]), minPointDistanceX(p[7], p[3]) * 17 / 18));
    }

    private static int minPointDistanceX(ResultPoint a, ResultPoint b) {
        // Returns Integer.MAX_VALUE for a missing point, the counterpart of the 0 that
        // maxPointDistanceX returns.
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decodeMultiple(image, hints, false);
        // An empty array or a null first entry becomes NotFoundException.
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public void reset() {
    }
}
