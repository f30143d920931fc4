/*
 * Zero-argument callback that passes its captured trato state and true to
 * ReporteDiarioMaquina2.setTratoDropdownExpanded. CollapseTratoDropdown is the opposite and passes
 * false to the same setter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExpandTratoDropdown extends Lambda implements Function0 {
    final MutableState tratoExpanded;

    ExpandTratoDropdown(MutableState tratoExpanded) {
        super(0);
        this.tratoExpanded = tratoExpanded;
    }

    public final void expandTratoDropdown() {
        ReporteDiarioMaquina2.setTratoDropdownExpanded(tratoExpanded, true);
    }

    @Override
    public Object invoke() {
        expandTratoDropdown();
        return Unit.INSTANCE;
    }
}
