/*
 * Supplies the history screen's dialog body. Each call builds a new FormContent from the cuartel
 * label-to-id map, the activity (used for string resources) and the work-type map, and registers
 * that content with the controller as its dialog callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import factory.history.PermissionRationaleController;

import java.util.Map;

import kotlin.Unit;

final class ContentConfigurer extends Lambda implements Function1 {
    final Map cuartelMap;
    final HistorialMantencionRiego2 riego;
    final Map tipos;

    ContentConfigurer(Map cuartelMap, HistorialMantencionRiego2 riego, Map tipos) {
        super(1);
        this.cuartelMap = cuartelMap;
        this.riego = riego;
        this.tipos = tipos;
    }

    public final void configureContent(PermissionRationaleController controller) {
        Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
        // A new FormContent is made on every call. The form therefore reads the maps held in these
        // fields at that moment, not a saved copy.
        controller.setDialogCallback(new FormContent(this.cuartelMap, this.riego, this.tipos).getContent());
    }

    @Override
    public Object invoke(Object controller) {
        this.configureContent((PermissionRationaleController) controller);
        return Unit.INSTANCE;
    }
}
