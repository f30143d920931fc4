/*
 * Two-argument content callback that wraps the view model's productos in a fresh I_2 holder and
 * hands it to a CuartelCardContent used as the body of a V.q_2.a call. The card's own modifier is
 * derived from $modifier, while the body receives the unaltered $modifier along with the snackbar
 * state and the validator.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import F9.l_2;
import F9.p_2;

import G9.I_2;
import G9.q_2;

import Y.m_2;
import Y.r0_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import g0.c_2;

import h0.b_2;

import t9.B_2;

import app.modelo.ProductoViewModel;

final class SelectorCuartelContent extends q_2 implements p_2 {
    final l_2 $validaSeleccion;
    final d_2 $modifier;
    final ProductoViewModel viewModel;
    final r0_2 $visibleSnackBar;

    public final void drawSelector(m_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1395972514, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCuartel.<anonymous> (ReporteDiarioMaquina2.kt:285)");
        }
        // A new holder is made on every pass, so nothing stored in it outlives one call.
        I_2 ref = new I_2();
        // CuartelCardContent and CheckSelectionAction cast x to z1_2, so whatever b_2.a returns
        // must have that type or they throw ClassCastException.
        ref.x = b_2.a(this.viewModel.getProductos(), composer, 8);
        d_2 fillWidth = r_2.h(this.$modifier, 0.0f, 1, null);
        d_2 padded = o_2.i(fillWidth, h_2.m(10));
        d_2 cardModifier = r_2.c(padded, 0.8f);
        // The key 636789012 given to c_2.b matches the Q key inside CuartelCardContent.drawCard.
        V.q_2.a(cardModifier, null, null, null, null, c_2.b(composer, 636789012, true, new CuartelCardContent(this.$modifier, ref, this.$visibleSnackBar, this.$validaSeleccion)), composer, 196608, 30);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    SelectorCuartelContent(ProductoViewModel productoViewModel, d_2 modifier, r0_2 mutableStateHolder, l_2 validator) {
        super(2);
        this.viewModel = productoViewModel;
        this.$modifier = modifier;
        this.$visibleSnackBar = mutableStateHolder;
        this.$validaSeleccion = validator;
    }

    @Override
    public Object o(Object p1, Object p2) {
        drawSelector((m_2) p1, ((Number) p2).intValue());
        return B_2.a;
    }
}
