/*
 * Activity that scans QR codes with the back camera and attaches a worker reference through a
 * shared CodeVerificationViewModel. onCreate builds the Compose screen, creates the barcode
 * detector and camera source, and registers itself as the detector's processor. The preview
 * surface made by CameraPreview calls back into surfaceCreated. Detected codes go to CardDetector
 * on the UI thread, and its result goes to DetectionHandler. The surface is handed to the camera
 * only when the source and view both exist, permission is granted and no rut is held. The view
 * model's message drives a toast and a sound, and the worker-list result is passed to deleteRut.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import componentes.Pantalla;

import app.spray.CardDetector;

import app.menu.compose.CodeVerificationViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ReferenciaQR extends AppCompatActivity implements Detector.Processor<Barcode>, SurfaceHolder.Callback {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreate; getCameraSource throws until then.
     */
    public CameraSource cameraSource;
    /**
     * Set by CameraPreview when the screen composes; startCamera checks it for null directly.
     */
    public SurfaceView surfaceView;
    /**
     * Registered as a field initializer because an activity must register result launchers before
     * it starts; WorkerListAction launches it.
     */
    private final ActivityResultLauncher<Intent> qrScanLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        it -> {
            // Only a RESULT_OK result that carries extras reaches the view model; a missing
            // "valor2" becomes an empty string.
            if (it.getResultCode() == RESULT_OK) {
                Intent data = it.getData();
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // el segundo parámetro toma su valor por defecto
                        CodeVerificationViewModel.deleteRut$default(getViewModel(), extras.getString("valor2", ""), false, 2, null);
                    }
                }
            }
        }
    );
    private final SQLiteDatabase database = AppSofia.getSQLiteDatabase();
    private final Lazy viewModel;

    public ReferenciaQR() {
        // Nothing is built here: on the first getViewModel call, ViewModelLazy gets the activity's
        // store, its default factory and default extras, and fetches or creates the view model.
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(CodeVerificationViewModel.class),
            new ViewModelStoreProvider(this),
            new StoreOwnerProvider(this),
            new CreationExtrasProvider(null, this)
        );
    }

    public final CodeVerificationViewModel getViewModel() {
        return (CodeVerificationViewModel) viewModel.getValue();
    }

    /* Detector.Processor */

    @Override
    public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
        // Returns quietly on an empty frame or when a rut is already selected, so no more codes
        // are sent to CardDetector while a reference is held.
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        if (barcodes.size() == 0) return;
        if (getViewModel().getRutSeleccionado() != null) return;

        // The detection work is posted with runOnUiThread, so reading the barcode, calling
        // CardDetector and running DetectionHandler all happen on the main thread; when several
        // codes are in view, only the one at index 0 is used.
        runOnUiThread(() -> {
            final String value = barcodes.valueAt(0).B;
            CardDetector.Companion.detect(
                value,
                null,
                "",
                1,
                1,
                null,
                1,
                false,
                false,
                null,
                new DetectionHandler(ReferenciaQR.this, value)
            );
        });
    }

    @Override
    public void release() {
    }

    public final CameraSource getCameraSource() {
        CameraSource cameraSource = this.cameraSource;
        if (cameraSource != null) return cameraSource;
        // throwUninitializedPropertyAccessException always throws, so the return after it is never
        // reached; getSurfaceView follows the same rule.
        Intrinsics.throwUninitializedPropertyAccessException("cameraSource");
        return null;
    }

    public final ActivityResultLauncher<Intent> getQrScanLauncher() {
        return qrScanLauncher;
    }

    public final SurfaceView getSurfaceView() {
        SurfaceView surfaceView = this.surfaceView;
        if (surfaceView != null) return surfaceView;
        Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
        return null;
    }

    public final void startCamera() {
        // Reads the fields rather than the getters, so a call before onCreate set the source, or
        // before composition created the view, returns instead of throwing. It is called from
        // onResume, surfaceCreated and RetryAction, and the first call that finds everything ready
        // goes through.
        if (this.cameraSource == null || surfaceView == null) return;
        // Without camera permission nothing happens; no permission is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return;
        // While the view model holds a rut, the preview holder is not passed to the camera source.
        if (!getViewModel().hasRut()) {
            getCameraSource().b(getSurfaceView().getHolder());
        }
    }

    /* Lifecycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is handled in onOptionsItemSelected.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        final class ScreenRoot extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            public final void drawContent(Composer composer, int changed) {
                // Together, the change flags and getSkipping let the whole root group skip when
                // none of its inputs changed.
                if ((changed & 0xB) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }

                if (ComposerKt.isTraceInProgress()) {
                    // The trace key matches the key passed to composableLambdaInstance below.
                    ComposerKt.traceEventStart(1380122328, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ReferenciaQR.onCreate.<anonymous> (ReferenciaQR.kt:174)");
                }

                // Every slot except the content lambda is null; ReferenciaQRScreenBody draws the
                // content inside Pantalla's Screen.
                Pantalla.Companion.Screen(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ComposableLambdaKt.composableLambda(
                        composer,
                        1802410345,
                        true,
                        new ReferenciaQRScreenBody(ReferenciaQR.this)
                    ),
                    composer,
                    905969664,
                    255
                );

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Unit invoke(Composer composer, Integer changed) {
                drawContent(composer, changed.intValue());
                return Unit.INSTANCE;
            }

            ScreenRoot() {
                super(2);
            }
        }

        // startCamera checks both fields, so it does not matter whether the preview surface or the
        // camera source below is ready first.
        ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(1380122328, true, new ScreenRoot()), 1, null);

        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        // Autofocus on, 60 fps requested, back-facing lens; the frames go to barcodeDetector.
        CameraSource cameraSource = new CameraSource.Builder(this, barcodeDetector)
            .setAutoFocusEnabled(true)
            .setRequestedFps(60.0F)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .build();
        setCameraSource(cameraSource);
        // With this activity as the processor, each detector result reaches receiveDetections.
        barcodeDetector.setProcessor(this);

        final class ReferenceObserver extends Lambda<Unit> implements Function1<String, Unit> {
            public final void onReferenceChanged(String message) {
                // A null message is ignored; otherwise the fields are reloaded, a toast names the
                // new reference and a short sound plays.
                if (message != null) {
                    getViewModel().loadCampos();
                    Toast.makeText(ReferenciaQR.this, "Referencia cambiada hacia " + message, Toast.LENGTH_SHORT).show();
                    MediaPlayer player = MediaPlayer.create(ReferenciaQR.this, R.raw.alert_blip_02);
                    // Each player releases itself when playback completes, so every reference
                    // change creates and frees one MediaPlayer.
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            }

            @Override
            public Unit invoke(String message) {
                onReferenceChanged(message);
                return Unit.INSTANCE;
            }

            ReferenceObserver() {
                super(1);
            }
        }

        // The observation is bound to this activity's lifecycle; ObserverWrapper turns the Kotlin
        // function into an Observer.
        getViewModel().getMessage().observe(this, new ObserverWrapper(new ReferenceObserver()));
    }

    @Override
    protected void onDestroy() {
        // This is the same camera-source call as in onStop, so it runs twice when the activity
        // stops and is then destroyed.
        getCameraSource().c();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow is sent to the back dispatcher, so it acts exactly like back.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview surface may not exist yet at this point; surfaceCreated tries again once it
        // does.
        startCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getCameraSource().c();
    }

    public final void setCameraSource(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    public final void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /* SurfaceHolder.Callback */

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Fires once CameraPreview's surface is ready, because the activity was added as its
        // holder callback.
        startCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Context context) {
            // Starts this screen with a plain intent that carries no extras.
            context.startActivity(new Intent(context, ReferenciaQR.class));
        }
    }
}
