package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import attendance.EntryViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.spray.CardDetector;

import com.google.android.gms.vision.CameraSource;

import kotlin.Unit;

final class BarcodeResultCallback extends Lambda implements Function1 {

    private static final void dismissScanner(AsistenciaIngresoNFC activity) {
        CameraSource cameraSource = AsistenciaIngresoNFC.getCameraSource(activity);
        cameraSource.stop();
    }

    /**
     * Checks in with the worker's rut only when a worker was found. cameraSource.stop() runs on the
     * main thread in either case. The type code was already set to 2 before detection.
     */
    public final void onScanResult(CardDetector.Companion.DetectionResult result) {
        if (result.getWorker() != null) {
            EntryViewModel viewModel = AsistenciaIngresoNFC.getViewModelOf(nfc);
            String rut = result.getWorker().getRut();
            viewModel.checkIn(rut, false);
        }

        nfc.runOnUiThread(() -> dismissScanner(nfc));
    }

    @Override
    public Object invoke(Object result) {
        this.onScanResult((CardDetector.Companion.DetectionResult)result);
        return Unit.INSTANCE;
    }

    final AsistenciaIngresoNFC nfc;

    BarcodeResultCallback(AsistenciaIngresoNFC nfc) {
        super(1);
        this.nfc = nfc;
    }
}
