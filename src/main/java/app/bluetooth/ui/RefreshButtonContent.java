/*
 * Emits the "Refrescar" label through v0_2.b as a two-argument callback. The first argument is
 * built from h0_2.a over a_2.a.a(). BluetoothMonitorComposables.refreshButton wraps its INSTANCE
 * under the key passed to Y.p_2.Q.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.h0_2;

import V.G0_2;
import V.v0_2;

import Y.m_2;

import t9.B_2;

final class RefreshButtonContent extends q_2 implements p_2 {

    public static final RefreshButtonContent INSTANCE = new RefreshButtonContent();

    RefreshButtonContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // Uses if/else instead of early returns, but the flow is the same: emit unless changed &
        // 11 is 2 and composer.t() is true, otherwise call composer.z().
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(778205164, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-1.<anonymous> (BluetoothMonitorActivity.kt:336)");
            }
            // The fourth argument is G0_2.a.a(composer, G0_2.b).x(), read from the composer.
            // CloseButtonContent reads .B() from the same object.
            v0_2.b(h0_2.a(a_2.a.a()), "Refrescar", null, G0_2.a.a(composer, G0_2.b).x(), composer, 48, 4);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        } else {
            composer.z();
        }
    }

    @Override
    public Object o(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }
}
