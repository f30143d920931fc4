/*
 * One-argument callback that forwards a List to ProductoViewModel.actualizarSeleccion and returns
 * that Boolean.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import java.util.List;

import app.modelo.ProductoViewModel;

final class ListFilterHandler extends q_2 implements l_2 {
    final ProductoViewModel $viewModel;

    ListFilterHandler(ProductoViewModel productoViewModel) {
        super(1);
        this.$viewModel = productoViewModel;
    }

    public final Boolean filterList(List it) {
        p_2.g(it, "it");
        return this.$viewModel.actualizarSeleccion(it);
    }

    @Override
    public Object i(Object p1) {
        // Unlike the other handlers here it returns the call's result instead of B_2.a, so callers
        // can cast it to Boolean.
        return filterList((List) p1);
    }
}
