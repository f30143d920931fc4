/*
 * Emits the "Vinculado" text through O1_2.b as a two-argument callback.
 * BluetoothMonitorComposables.linkedText wraps its INSTANCE under the key passed to Y.p_2.Q below.
 * Unlike AutoScrollTextContent, it fills in the second and third arguments instead of passing null
 * and 0L.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import V.O1_2;

import Y.m_2;

import androidx.compose.foundation.layout.o_2;

import d1.h_2;
import d1.w_2;

import s0.x0_2;

import t9.B_2;

final class LinkedTextContent extends q_2 implements p_2 {

    public static final LinkedTextContent INSTANCE = new LinkedTextContent();

    LinkedTextContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // With changed = 2 the mask by 11 gives 2, so the text is skipped when composer.t() is
        // true. With changed = 0 it gives 0, so the text is emitted.
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1980563727, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-6.<anonymous> (BluetoothMonitorActivity.kt:697)");
            }
            long fontSize = w_2.f(10);
            long color = x0_2.b.i();
            // The second argument is o_2.j over androidx.compose.ui.d_2.a_5 with h_2.m(6) and
            // h_2.m(2). The third and fourth arguments are the local color and fontSize, where
            // fontSize is w_2.f(10) against AutoScrollTextContent's w_2.f(12).
            O1_2.b("Vinculado", o_2.j(androidx.compose.ui.d_2.a_5, h_2.m((float) 6), h_2.m((float) 2)), color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056);
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }

    @Override
    public Object o(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
