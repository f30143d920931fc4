/*
 * Zero-argument callback that passes its captured trato state and false to
 * ReporteDiarioMaquina2.setTratoDropdownExpanded. ExpandTratoDropdown calls the same setter with
 * true, and DismissTratoDropdown calls setTratoDropdownVisibility instead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CollapseTratoDropdown extends Lambda implements Function0 {
    final MutableState tratoExpanded;

    CollapseTratoDropdown(MutableState tratoExpanded) {
        super(0);
        this.tratoExpanded = tratoExpanded;
    }

    public final void collapseTratoDropdown() {
        ReporteDiarioMaquina2.setTratoDropdownExpanded(tratoExpanded, false);
    }

    @Override
    public Object invoke() {
        collapseTratoDropdown();
        return Unit.INSTANCE;
    }
}
