/*
 * Callback run when CardDetector finishes with a scanned QR value. For reference-card or unknown
 * results it asks the activity's view model to verify the value, and when that succeeds and a rut
 * is selected it calls c on the camera source.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import app.spray.CardDetector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DetectionHandler extends Lambda<Unit> implements Function1<CardDetector.Companion.DetectionResult, Unit> {
    final String value;
    final ReferenciaQR owner;

    public final void onDetection(CardDetector.Companion.DetectionResult it) {
        // Any other detection type is ignored.
        if (it.getType() == CardDetector.Companion.DetectionType.TARJETA_REFERENCIA
                || it.getType() == CardDetector.Companion.DetectionType.DESCONOCIDO) {
            // verifyCodigo runs for both accepted types; the selected rut is read only after it
            // returns true, so the read sees whatever that call left behind.
            if (this.owner.getViewModel().verifyCodigo(this.value)
                    && this.owner.getViewModel().getRutSeleccionado() != null) {
                this.owner.getCameraSource().c();
            }
        }
    }

    @Override
    public Unit invoke(CardDetector.Companion.DetectionResult it) {
        onDetection(it);
        return Unit.INSTANCE;
    }

    DetectionHandler(ReferenciaQR referenciaQR, String str) {
        super(1);
        this.owner = referenciaQR;
        this.value = str;
    }
}
