package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import android.os.Bundle;

import app.data.WorkMode;

/**
 * Harvest capture by worker QR card (registro "cosecha qr"): the NFC capture screen, with each
 * card read by the camera. Missing from the tree; written from its callers (NuevaCosecha and
 * NuevoLabores open it with the extras they pass to CosechaNFC2).
 */
public class CosechaQR extends CosechaNFC2 {
    private QrTagReader qrReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrReader = new QrTagReader(this, this);
    }

    @Override
    protected WorkMode workMode() {
        return WorkMode.cosecha_qr;
    }

    @Override
    protected void onDestroy() {
        qrReader.close();
        super.onDestroy();
    }
}
