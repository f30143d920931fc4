/*
 * Emits one X_2.a call sized by r_2.i over androidx.compose.ui.d_2.a_5 with h_2.m(8), as a
 * three-argument item callback. The body matches SpacerBelowListContent except for its key,
 * -638594542, which BluetoothMonitorComposables.spacerAfterScan also uses. Swapping the two
 * classes would break that pairing.
 */
package app.bluetooth.ui;

import A.X_2;

import B.c_2;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;

import d1.h_2;

import t9.B_2;

final class SpacerAfterScanContent extends q_2 implements F9.q_2 {

    public static final SpacerAfterScanContent INSTANCE = new SpacerAfterScanContent();

    SpacerAfterScanContent() {
        super(3);
    }

    public final void invoke(c_2 itemScope, m_2 composer, int changed) {
        // itemScope goes to p_2.g under the name "$this$item" first and is otherwise unused.
        p_2.g(itemScope, "$this$item");
        // Skips the body only when changed & 81 equals 16 and composer.t() is true. For example,
        // changed = 16 can skip, while changed = 18 masks to 16 as well and can also skip.
        if ((changed & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-638594542, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-5.<anonymous> (BluetoothMonitorActivity.kt:552)");
            }
            // The 8 passed to h_2.m is the only size input. SpacerBelowListContent passes the same
            // value.
            X_2.a(r_2.i(androidx.compose.ui.d_2.a_5, h_2.m((float) 8)), composer, 6);
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }

    @Override
    public Object h(Object itemScope, Object composer, Object changed) {
        invoke((c_2) itemScope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
