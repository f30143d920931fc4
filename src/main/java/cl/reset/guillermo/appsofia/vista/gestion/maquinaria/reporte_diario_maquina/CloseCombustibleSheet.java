/*
 * Zero-argument callback that, each time it is invoked, passes its captured MutableState and false
 * to ReporteDiarioMaquina2.setCombustibleSheetVisibility. OpenCombustibleSheet calls the same
 * setter with true.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseCombustibleSheet extends Lambda implements Function0 {
    final MutableState combustibleVisible;

    CloseCombustibleSheet(MutableState combustibleVisible) {
        super(0);
        this.combustibleVisible = combustibleVisible;
    }

    public final void closeCombustibleSheet() {
        ReporteDiarioMaquina2.setCombustibleSheetVisibility(combustibleVisible, false);
    }

    /**
     * Function0 must return an object, so the action runs and then Unit.INSTANCE is returned.
     */
    @Override
    public Object invoke() {
        closeCombustibleSheet();
        return Unit.INSTANCE;
    }
}
