/*
 * Decodes barcodes from camera preview frames with a ZXing MultiFormatReader limited to the
 * formats from getFormats. onPreviewFrame rotates each frame when the display is at 0 or 180
 * degrees and crops it to the framing rectangle with createLuminanceSource. It then decodes the
 * frame, and tries again on the inverted image if that fails. A hit goes to the ResultHandler on
 * the main thread, after the handler is cleared and the preview stopped; a miss re-arms a one-shot
 * preview callback for the next frame. The reader must be rebuilt whenever the formats change,
 * which setFormats does.
 */
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

import util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;

import com.google.zxing.common.HybridBinarizer;

public class ZXingScannerView extends BarcodeScannerView {
    /**
     * Filled once by the static block below; used as the hint list whenever no formats have been
     * set.
     */
    public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<>();

    /**
     * Rebuilt by setupReader in both constructors and in setFormats, so its POSSIBLE_FORMATS hint
     * follows getFormats().
     */
    private MultiFormatReader reader;

    static {
        ALL_FORMATS.add(BarcodeFormat.AZTEC);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.MAXICODE);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    private List<BarcodeFormat> formats;
    /**
     * While null, frames are ignored. It is cleared as a result is delivered, so each handler set
     * receives at most one result.
     */
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
        setupReader();
    }

    private void setupReader() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        Collection<BarcodeFormat> formats = getFormats();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    public Collection<BarcodeFormat> getFormats() {
        if(formats == null) {
            return ALL_FORMATS;
        }
        return formats;
    }

    public PlanarYUVLuminanceSource createLuminanceSource(byte[] data, int width,
                                                    int height) {
        // A null framing rectangle, or a crop the constructor rejects, makes this return null, and
        // onPreviewFrame then skips decoding for the frame.
        Rect rect = getFramingRectInPreview(width, height);
        PlanarYUVLuminanceSource source = null;
        if (rect == null) {
            return null;
        }

        try {
            // Go ahead and assume it's YUV rather than die.
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left,
                    rect.top, rect.width(), rect.height(), false);
        } catch (Exception e) {
            return null;
        }
        return source;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Returning here does not re-arm the one-shot callback.
        if(resultHandler  == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            byte[] rotatedData = data;
            int displayRotation = DisplayUtils.getDisplayRotation(getContext());
            if(displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) {
                int rotationCount = getRotationCount();
                // An odd count means a quarter or three-quarter turn, so width and height swap,
                // e.g. 1280x720 becomes 720x1280, to match the rotated buffer.
                if(rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                rotatedData = getRotatedData(data, camera);
            }

            LuminanceSource source = null;
            Result result = null;

            source = createLuminanceSource(rotatedData, width, height);
            if(source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    result = reader.decodeWithState(bitmap);
                } catch(ReaderException | NullPointerException | ArrayIndexOutOfBoundsException e) {
                    // continue

                } finally {
                    // Resetting after every attempt clears the reader's state before the inverted
                    // retry and the next frame.
                    reader.reset();
                }

                // Retry with the inverted image.
                if(result == null){
                    // Only NotFoundException is caught on this pass; a runtime error here reaches
                    // the outer catch and drops the frame.
                    LuminanceSource invertedSource = source.invert();
                    BinaryBitmap iBitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
                    try {
                        result = reader.decodeWithState(iBitmap);
                    } catch (NotFoundException e) {
                        // continue
                    } finally {
                        reader.reset();
                    }
                }
            }

            if(result != null) {
                final Result finalResult = result;
                // Posting to the main looper runs stopCameraPreview and handleResult on the UI
                // thread, whatever thread delivered the frame.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        // Clear the handler first so that later frames return early.
                        ResultHandler tmpResultHandler = resultHandler;
                        resultHandler = null;

                        stopCameraPreview();

                        if(tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalResult);
                        }
                    }
                });
            } else {
                // Asking for exactly one more frame after each miss is what keeps scanning going.
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            // Camera errors drop this frame without re-arming the preview callback.
            e.toString();
        }
    }

    /**
     * Passing null brings back ALL_FORMATS; the reader is rebuilt at once so the next frame uses
     * the new hints.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        setupReader();
    }

    /**
     * Must be set again after each delivered result before further frames are decoded.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupReader();
    }

    /**
     * Receives the decoded Result on the main thread, after the camera preview has been stopped.
     */
    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }
}
