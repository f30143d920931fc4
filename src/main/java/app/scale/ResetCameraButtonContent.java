/*
 * Holds one shared instance with no fields. Past the skip check, render passes c_2.c(2131231231,
 * composer, 0), the text "Resetear cámara", r_2.r(d_2.a_5, h_2.m(40)) and x0_2.b.h() to v0_2.a.
 * QrBinsComposables keeps it as resetCameraButtonLambda.
 */
package app.scale;

import F9.p_2;

import G9.q_2;

import N0.c_2;

import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import s0.x0_2;

import t9.B_2;

final class ResetCameraButtonContent extends q_2 implements p_2 {
    public static final ResetCameraButtonContent INSTANCE = new ResetCameraButtonContent();

    ResetCameraButtonContent() {
        super(2);
    }

    public final void render(m_2 composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 11) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1571807888, i, -1, "com.example.fieldapp.vista.gestion.labore_y_cosecha.ComposableSingletons$QrBinsOtraCantidadTrabajadorKt.lambda-9.<anonymous> (QrBinsOtraCantidadTrabajador.kt:762)");
        }
        v0_2.a(c_2.c(2131231231, composer, 0), "Resetear cámara", r_2.r(d_2.a_5, h_2.m(40)), x0_2.b.h(), composer, 3512, 0);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        render((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
