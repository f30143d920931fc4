/*
 * Configures the record dialog controller by installing a FormContent, bound to the activity and
 * its cuartel and frequency maps, as the dialog callback, so the dialog shows the edit form.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import factory.history.PermissionRationaleController;

final class SheetConfigurer extends Lambda implements Function1 {

    final HistorialCloroLaminas2 laminas;
    final Map cuarteles;
    final Map frecuencia;

    SheetConfigurer(HistorialCloroLaminas2 laminas, Map cuarteles, Map frecuencia) {
        super(1);
        this.laminas = laminas;
        this.cuarteles = cuarteles;
        this.frecuencia = frecuencia;
    }

    public final void configure(PermissionRationaleController config) {
        // A new FormContent is built each time configure runs; it holds the maps by reference, so
        // later changes to those maps show in the form.
        config.setDialogCallback(new FormContent(laminas, cuarteles, frecuencia).getContent());
    }

    @Override
    public Object invoke(Object config) {
        configure((PermissionRationaleController) config);
        return Unit.INSTANCE;
    }
}
