/*
 * Emits the "Limpiar log" label through v0_2.b as a two-argument callback. The first argument is
 * built from x_2.a over a_2.a.a(), and the fourth is the fixed value x0_2.b.i().
 * BluetoothMonitorComposables.clearLogButton wraps its INSTANCE under the key used below.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.x_2;

import V.v0_2;

import Y.m_2;

import s0.x0_2;

import t9.B_2;

final class ClearLogButtonContent extends q_2 implements p_2 {

    public static final ClearLogButtonContent INSTANCE = new ClearLogButtonContent();

    ClearLogButtonContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // With changed = 2, bits 0, 1 and 3 mask to 2, so the body is skipped only when
        // composer.t() is also true. Any other pattern always emits.
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(42975287, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-8.<anonymous> (BluetoothMonitorActivity.kt:772)");
            }
            // Uses the same constant x0_2.b.i() that LinkedTextContent stores as color, so this
            // value does not depend on the composer.
            v0_2.b(x_2.a(a_2.a.a()), "Limpiar log", null, x0_2.b.i(), composer, 3120, 4);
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
