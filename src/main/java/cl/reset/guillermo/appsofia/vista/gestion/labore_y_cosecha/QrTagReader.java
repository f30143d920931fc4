/*
 * Shows a live back-camera strip at the bottom of an activity and feeds its frames to a QR-only
 * detector whose processor is this reader. The camera starts when the preview surface is created.
 * If the camera permission is missing, it starts instead once the window regains focus with the
 * permission granted. Each accepted code is posted to the UI thread as a split card read, and
 * close must be called to release the camera and the detector.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

import app.nfc.NfcTagHandler;

/**
 * Reads worker QR cards ("rut;code", as BalanzaQR parses them) with the back camera and hands each
 * one to the screen as a card read, like NfcTagHandler does for NFC tags: the QR capture modes
 * (CosechaQR, AutomaticaQR) are the NFC capture screens read by the camera. Like the NFC reader,
 * a card is not delivered again for two seconds after a read.
 */
final class QrTagReader implements Detector.Processor<Barcode> {
    private final Activity activity;
    private final NfcTagHandler.TagDataListener listener;
    private final SurfaceView preview;
    private final BarcodeDetector detector;
    private final CameraSource cameraSource;
    /**
     * elapsedRealtime of the last delivered read, shared by every code: any QR seen within two
     * seconds of it is dropped, not only the same card.
     */
    private long lastRead;
    /**
     * Set when start asks for the camera permission; the focus listener retries start only while
     * it is true.
     */
    private boolean waitingPermission;

    QrTagReader(Activity activity, NfcTagHandler.TagDataListener listener) {
        this.activity = activity;
        this.listener = listener;
        preview = new SurfaceView(activity);
        // 220 dp converted to pixels with the display density, e.g. 220 × 2.0 = 440 px on a
        // density-2 screen.
        int height = (int) (220 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        detector = new BarcodeDetector.Builder(activity).setBarcodeFormats(Barcode.QR_CODE).build();
        detector.setProcessor(this);
        cameraSource = new CameraSource.Builder(activity, detector).setAutoFocusEnabled(true).build();
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                start(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                cameraSource.stop();
            }
        });
        // The permission dialog takes window focus, so focus coming back is the first moment a
        // newly granted permission can be used; the surface must still be valid to start on it.
        preview.getViewTreeObserver().addOnWindowFocusChangeListener(hasFocus -> {
            if (hasFocus && waitingPermission && preview.getHolder().getSurface().isValid()
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                start(preview.getHolder());
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void start(SurfaceHolder holder) {
        // Without the permission it asks for it with request code 1001 and returns, leaving the
        // camera off until the focus listener retries.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            waitingPermission = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1001);
            return;
        }
        waitingPermission = false;
        try {
            cameraSource.start(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Stops the camera and frees the detector; the screen calls it when it is destroyed. */
    void close() {
        cameraSource.release();
        detector.release();
    }

    @Override
    public void release() {
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // Runs on the detector's worker thread, not the UI thread, which is why the listener is
        // reached through preview.post.
        SparseArray<Barcode> items = detections.getDetectedItems();
        if (items.size() == 0) return;
        // Only the first detected QR of the frame is used.
        final String code = items.valueAt(0).rawValue;
        long now = SystemClock.elapsedRealtime();
        // Example: after a read at 10,000 ms, a frame at 11,500 ms is dropped (gap 1,500) and one
        // at 12,000 ms is accepted.
        if (code == null || now - lastRead < 2000) return;
        lastRead = now;
        // Splitting "111;22" gives ["111", "22"], and the raw text goes along with it.
        preview.post(() -> listener.onTagData(code.split(";"), code));
    }
}
