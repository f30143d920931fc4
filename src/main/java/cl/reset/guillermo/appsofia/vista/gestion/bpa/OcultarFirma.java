/*
 * Clears showTerminar, hiding the end-of-talk modal; ContenidoBotones passes it along with that
 * modal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OcultarFirma extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;

    public final void ocultar() {
        this.charla.setShowTerminar(false);
    }

    @Override
    public Object invoke() {
        ocultar();
        return Unit.INSTANCE;
    }

    OcultarFirma(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
    }
}
