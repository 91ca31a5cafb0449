/*
 * Scans one QR code with the camera and returns its text to the caller in a result extra. onCreate
 * inflates and binds the layout, then onViewsReady adds a scanner view limited to QR codes and
 * with transparent overlays. The camera starts in onResume only after the camera permission is
 * granted, and stops in onPause. A decoded code, or an empty string for a null result, is returned
 * with RESULT_OK. The cancel button and a denied permission finish without setting any result.
 */
package nl.qualadex.parkeren.ui.qr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView = null;

    @BindView(R.id.scan_frame)
    FrameLayout scanFrame;

    @BindView(R.id.scan_cancel_btn)
    View cancelBtn;

    @BindView(R.id.scan_text)
    TextView scanText;

    /**
     * Uses the same extra key and RESULT_OK as a real scan, so the caller tells this case apart
     * only by the empty string.
     */
    private void returnCancelled() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("nl.qualadex.parkeren.ui.qr.card.number", "");
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void returnCardNumber(final String cardNumber) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("nl.qualadex.parkeren.ui.qr.card.number", cardNumber);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void onViewsReady() {
        // Finishing without setResult leaves the caller with Android's default RESULT_CANCELED and
        // no extra.
        cancelBtn.setOnClickListener(v -> finish());
        // translations is inherited from BaseActivity.
        scanText.setText(translations.getTranslation("MKB_LoginScanInstructionText"));

        // scanner

        scannerView = new ZXingScannerView(this);
        // Only QR codes are decoded, and every other barcode format is ignored.
        List<BarcodeFormat> list = new ArrayList(1);
        list.add(BarcodeFormat.QR_CODE);
        scannerView.setFormats(list);
        // scanFrame must already be bound, which onCreate guarantees by calling ButterKnife.bind
        // before onViewsReady.
        scanFrame.addView(scannerView);
        scannerView.setLaserEnabled(false);

        // Transparent background, mask and border leave whatever the layout draws beneath the
        // preview visible.
        scannerView.setBackgroundColor(Color.TRANSPARENT);
        scannerView.setMaskColor(Color.TRANSPARENT);
        scannerView.setBorderColor(Color.TRANSPARENT);
        scannerView.setSquareViewFinder(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transitionForward();
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        onViewsReady();
    }

    @Override
    public void handleResult(Result rawResult) {
        if (rawResult != null) {
            returnCardNumber(rawResult.getText());
        } else {
            returnCancelled();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here pairs with the start in onResume, so the camera is released while the
        // screen is not in front.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission is requested again on every resume, and a denial closes the screen.
        List<String> permissionsList = new ArrayList();
        permissionsList.add(Manifest.permission.CAMERA);
        requestPermissions2(permissionsList, new PermissionListener() {
            @Override
            public void onGranted() {
                // The handler is set just before the camera starts, so that decoded frames reach
                // handleResult.
                scannerView.setResultHandler(ScanActivity.this);
                scannerView.startCamera();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    @Override
    protected int getErrorNotificationId() {
        // Gives BaseActivity the id of this layout's error notification view.
        return R.id.scan_error_notification;
    }
}
