/*
 * Zero-argument callback that CombustibleSheetContent passes to ButtonKt.c. It calls
 * viewModel.recargarBodega() and then passes true to
 * ReporteDiarioMaquina2.setCombustibleSheetVisibility.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.modelo.ProductoViewModel;

final class OpenCombustibleSheet extends Lambda implements Function0 {
    final ProductoViewModel viewModel;
    final MutableState combustibleVisible;

    OpenCombustibleSheet(ProductoViewModel viewModel, MutableState combustibleVisible) {
        super(0);
        this.viewModel = viewModel;
        this.combustibleVisible = combustibleVisible;
    }

    public final void openCombustibleSheet() {
        // The reload is requested first, so it has already been called when the visibility state
        // changes.
        viewModel.recargarBodega();
        ReporteDiarioMaquina2.setCombustibleSheetVisibility(combustibleVisible, true);
    }

    @Override
    public Object invoke() {
        openCombustibleSheet();
        return Unit.INSTANCE;
    }
}
