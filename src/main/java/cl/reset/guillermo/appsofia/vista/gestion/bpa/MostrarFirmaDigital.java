/*
 * Opens the end-of-talk modal by setting showTerminar; ContenidoEstado attaches it to the button
 * shown only for estado 2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MostrarFirmaDigital extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;

    public final void mostrar() {
        this.charla.setShowTerminar(true);
    }

    @Override
    public Object invoke() {
        mostrar();
        return Unit.INSTANCE;
    }

    MostrarFirmaDigital(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
    }
}
