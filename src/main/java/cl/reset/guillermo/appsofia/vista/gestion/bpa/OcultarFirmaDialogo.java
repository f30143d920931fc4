/*
 * Clears showFirma, hiding the signature modal without inserting anything; ContenidoBotones passes
 * it along with that modal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OcultarFirmaDialogo extends Lambda implements Function0 {
    final CharlaSeguridadTrabajador2 charla;

    public final void ocultar() {
        this.charla.setShowFirma(false);
    }

    @Override
    public Object invoke() {
        ocultar();
        return Unit.INSTANCE;
    }

    OcultarFirmaDialogo(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(0);
        this.charla = charlaSeguridadTrabajador2;
    }
}
