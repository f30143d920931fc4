package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so a single shared INSTANCE is used. The form's submit button is the "Guardar"
 * button that FactoryHistoryRecord's form already draws, so nothing else is set here.
 */
final class AbrirLista extends Lambda implements Function1 {
    public static final AbrirLista INSTANCE = new AbrirLista();

    AbrirLista() {
        super(1);
    }

    @Override
    public Object invoke(Object controller) {
        invoke((PermissionRationaleController) controller);
        return Unit.INSTANCE;
    }

    public final void invoke(PermissionRationaleController controller) {
        Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
    }
}
