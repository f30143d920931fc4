package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Handler of the button shown when isTipoDigital holds. It sets showTerminar, which opens the
 * "Terminar charla" modal.
 */
final class MostrarFirmaDigital extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 this$0;

    public final void mostrar() {
        this.this$0.setShowTerminar(true);
    }

    @Override
    public Object invoke() {
        mostrar();
        return Unit.INSTANCE;
    }

    MostrarFirmaDigital(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.this$0 = charlaSeguridadTrabajador2;
    }
}
