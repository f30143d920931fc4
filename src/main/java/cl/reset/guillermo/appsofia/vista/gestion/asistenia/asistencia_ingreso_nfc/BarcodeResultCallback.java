package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import attendance.EntryViewModel;

import F9.Function1;

import kotlin.jvm.internal.Lambda;

import app.spray.CardDetector;

import n7.CameraSource;

import t9.Unit;

final class BarcodeResultCallback extends Lambda implements Function1 {

    private static final void dismissScanner(AsistenciaIngresoNFC activity) {
        CameraSource cameraSource = AsistenciaIngresoNFC.getCameraSource(activity);
        cameraSource.c();
    }

    /**
     * Checks in with the worker's rut only when a worker was found. cameraSource.c() runs on the
     * main thread in either case. The type code was already set to 2 before detection.
     */
    public final void onScanResult(CardDetector.Companion.DetectionResult result) {
        if (result.getTrabajador() != null) {
            EntryViewModel viewModel = AsistenciaIngresoNFC.getViewModelOf(nfc);
            String rut = result.getTrabajador().getRut();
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
