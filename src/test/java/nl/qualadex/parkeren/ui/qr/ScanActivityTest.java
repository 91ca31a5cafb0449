/*
 * Runs the QR login path end to end. The login screen's QR button starts ScanActivity for a
 * result, the scanner's camera preview receives a built NV21 frame holding a card link, and the
 * decoded number returns to the login screen. setUp gives the device one back camera and the
 * camera permission. find searches view trees depth-first, and frameWithQr builds the frame fed to
 * the camera's preview callback.
 */
package nl.qualadex.parkeren.ui.qr;

import static nl.qualadex.parkeren.ui.login.LoginScreens.loadTranslations;
import static nl.qualadex.parkeren.ui.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Nineteen characters; the last assertions expect the login field to hold it without its first
     * six.
     */
    private static final String CARD = "3060041234567890123";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        loadTranslations();
        // The device: one back camera, and the permission granted.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera reports only the cameras added this way, so without this call the device
        // would have none to open.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Depth-first search that checks root itself first and returns the first view of the type. It
     * returns null when none matches, which lets the wait below poll until the preview has been
     * added.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** An NV21 preview frame of the given size: white, with the QR code drawn inside the rect. */
    private static byte[] frameWithQr(String text, int width, int height, Rect rect) throws Exception {
        // The code is square and sized to the smaller side of the rect so it fits inside it; a 300
        // by 200 rect gets a 200 by 200 code at its top-left.
        int size = Math.min(rect.width(), rect.height());
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter resolution
        // with two bytes per sample, hence the 3/2 factor; a 640 by 480 frame takes 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Luma 255 is white, and chroma 128 is the neutral value, so the frame carries no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (qr.get(x, y)) {
                    // Only the luma plane is written. Dark modules get 0, offset by the rect's top
                    // and left, so the code lands inside the area the scanner crops.
                    frame[(rect.top + y) * width + rect.left + x] = 0;
                }
            }
        }
        return frame;
    }

    // the login screen's QR button opens the scanner (request 1444); the camera's preview
    // frame holding a card link is decoded and the card number goes back to the login screen.
    @Test
    public void scannedCardLinkFillsInTheCardNumber() throws Exception {
        MultiLoginActivity login = Robolectric.buildActivity(MultiLoginActivity.class).setup().get();
        login.findViewById(R.id.login_layout_qr_btn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // 1444 is the request code the login screen uses for the scanner; the same intent is used
        // to hand the result back at the end.
        assertEquals(1444, started.requestCode);

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        assertEquals("Richt de camera op de code op uw pas.",
                ((TextView) scan.findViewById(R.id.scan_text)).getText().toString());
        ZXingScannerView scanner = find(scan.findViewById(R.id.scan_frame), ZXingScannerView.class);
        // The camera opens on the scanner's own thread; its preview joins the view on the main thread.
        waitFor(() -> find(scanner, CameraPreview.class) != null);
        CameraPreview preview = find(scanner, CameraPreview.class);
        // The display creates the preview's surface. Robolectric's holder has no Surface, at which
        // surfaceChanged stops, so the preview is started here as surfaceChanged would.
        preview.surfaceCreated(preview.getHolder());
        preview.showCameraPreview();

        // The Camera is read from the scanner's private field by reflection, because the preview
        // callback must be fired on that exact instance.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        Camera camera = ((CameraWrapper) wrapper.get(scanner)).mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The framing rect in preview coordinates is where the scanner looks for a code, so the QR
        // is drawn inside it.
        Rect crop = scanner.getFramingRectInPreview(size.width, size.height);
        assertNotNull(crop);
        // Delivers the frame as the camera would. Decoding it leads the scanner to return a result
        // and finish, which the next wait observes.
        shadowOf(camera).invokePreviewCallback(
                frameWithQr("https://pas.example.nl/login?card_number=" + CARD, size.width, size.height, crop));

        waitFor(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The finished scanner's result is handed to the login screen by hand, with the original
        // request intent.
        shadowOf(login).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals(CARD.substring(6), ((TextView) login.findViewById(R.id.login_layout_pass_edittext)).getText().toString());
        // The password field appears only after the number is taken, so it needs its own wait.
        waitFor(() -> login.findViewById(R.id.login_layout_password_field).getVisibility() == View.VISIBLE);
    }
}
