/*
 * Click action for the retry icon: it resets the activity's view model, then calls startCamera,
 * which hands over the surface only if no rut is held after the reset.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
    final ReferenciaQR owner;

    public final void retryScan() {
        owner.getViewModel().reset();
        owner.startCamera();
    }

    @Override
    public Unit invoke() {
        retryScan();
        return Unit.INSTANCE;
    }

    RetryAction(ReferenciaQR referenciaQR) {
        super(0);
        this.owner = referenciaQR;
    }
}
