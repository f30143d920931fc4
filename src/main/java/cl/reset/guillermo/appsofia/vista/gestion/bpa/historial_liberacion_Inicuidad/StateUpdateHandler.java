/*
 * Bridge from the photo gallery to the dialog. Each RationaleData the gallery emits is passed
 * as-is to the PermissionRationaleController captured when FormContent built the form.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.ui.modal.RationaleData;
import factory.history.PermissionRationaleController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateUpdateHandler extends Lambda implements Function1 {
    final PermissionRationaleController controller;

    StateUpdateHandler(PermissionRationaleController controller) {
        super(1);
        this.controller = controller;
    }

    public final void dispatchEvent(RationaleData it) {
        // Null data is rejected here, before it reaches the controller.
        Intrinsics.checkNotNullParameter(it, "it");
        this.controller.dispatchRationale(it);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped argument to RationaleData; any other type throws ClassCastException.
        this.dispatchEvent((RationaleData) obj);
        return Unit.INSTANCE;
    }
}
