/*
 * Zero-argument callback that passes its captured trato state and false to
 * ReporteDiarioMaquina2.setTratoDropdownVisibility. SelectTratoItem makes the same call before
 * storing a choice, while CollapseTratoDropdown uses setTratoDropdownExpanded instead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissTratoDropdown extends Lambda implements Function0 {
    final MutableState tratoExpanded;

    DismissTratoDropdown(MutableState tratoExpanded) {
        super(0);
        this.tratoExpanded = tratoExpanded;
    }

    public final void dismissTratoDropdown() {
        ReporteDiarioMaquina2.setTratoDropdownVisibility(tratoExpanded, false);
    }

    @Override
    public Object invoke() {
        dismissTratoDropdown();
        return Unit.INSTANCE;
    }
}
