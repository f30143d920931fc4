/*
 * Emits the "Cerrar" label through v0_2.b as a two-argument callback. The first argument is built
 * from r_2.a over a_2.a.a(). BluetoothMonitorComposables.closeButton wraps its single INSTANCE
 * under the key passed to Y.p_2.Q here.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.r_2;

import V.G0_2;
import V.v0_2;

import Y.m_2;

import t9.B_2;

final class CloseButtonContent extends q_2 implements p_2 {

    public static final CloseButtonContent INSTANCE = new CloseButtonContent();

    CloseButtonContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // A masked value of 2 together with a true composer.t() skips straight to composer.z().
        // Example: changed = 6 masks to 2, while changed = 8 masks to 8 and always emits.
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(635755850, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-9.<anonymous> (BluetoothMonitorActivity.kt:895)");
            }
            // The fourth argument is read through G0_2.a.a(composer, G0_2.b).B(), so unlike
            // ClearLogButtonContent it depends on the composer passed in.
            v0_2.b(r_2.a(a_2.a.a()), "Cerrar", null, G0_2.a.a(composer, G0_2.b).B(), composer, 48, 4);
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
