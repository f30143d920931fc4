/*
 * Forwards a permission rationale raised by the gallery to the permission rationale controller
 * captured when the form content was built.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.modal.RationaleData;

final class ReclamosHistorial2$ContentFactory$FormContent$ItemAdder extends Lambda implements Function1 {
    final PermissionRationaleController $rationaleController;

    ReclamosHistorial2$ContentFactory$FormContent$ItemAdder(PermissionRationaleController permissionRationaleController) {
        super(1);
        this.$rationaleController = permissionRationaleController;
    }

    /**
     * The controller is the same instance that ContentFactory gave this form's dialog callback, so
     * the rationale is dispatched to it. A null rationale fails the Kotlin null check before
     * dispatch.
     */
    public final void addItem(RationaleData it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$rationaleController.dispatchRationale(it);
    }

    @Override
    public Object invoke(Object obj) {
        addItem((RationaleData) obj);
        return Unit.INSTANCE;
    }
}
