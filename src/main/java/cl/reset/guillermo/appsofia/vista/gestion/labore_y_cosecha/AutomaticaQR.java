package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.os.Bundle;

import app.data.WorkMode;

/**
 * Automatic harvest capture by worker QR card (registro "qr automatico"): the automatic NFC
 * screen, with each card read by the camera. Missing from the tree; written from its caller
 * (NuevaCosecha opens it with the extras it passes to AutomaticaNFC).
 */
public class AutomaticaQR extends AutomaticaNFC {
    private QrTagReader qrReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrReader = new QrTagReader(this, this);
    }

    @Override
    protected WorkMode workMode() {
        return WorkMode.qrautomatico;
    }

    @Override
    protected void onDestroy() {
        qrReader.close();
        super.onDestroy();
    }
}
