/*
 * Emits one X_2.a call sized by r_2.i over androidx.compose.ui.d_2.a_5 with h_2.m(8), as a
 * three-argument item callback. Its body matches SpacerAfterScanContent except for its key,
 * -1310844532, which BluetoothMonitorComposables.spacerBelowList shares. Changing one key without
 * the other breaks that pairing.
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

final class SpacerBelowListContent extends q_2 implements F9.q_2 {

    public static final SpacerBelowListContent INSTANCE = new SpacerBelowListContent();

    SpacerBelowListContent() {
        super(3);
    }

    public final void invoke(c_2 itemScope, m_2 composer, int changed) {
        // itemScope is passed to p_2.g with the name "$this$item" before anything else and is not
        // used again.
        p_2.g(itemScope, "$this$item");
        // Bits 0, 4 and 6 of changed must mask to 16, with composer.t() true, to skip. For
        // example, changed = 48 masks to 16, while changed = 64 masks to 64 and emits.
        if ((changed & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(-1310844532, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-10.<anonymous> (BluetoothMonitorActivity.kt:945)");
            }
            // Sized by h_2.m(8), the same as SpacerAfterScanContent, so changing one size does not
            // change the other.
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
