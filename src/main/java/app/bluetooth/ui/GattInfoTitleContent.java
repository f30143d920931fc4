/*
 * Emits the "Información GATT" label through v0_2.b as a two-argument callback. It passes the
 * value the code names icon, built from J_2.a, and the value named tint, x0_2.b.i().
 * BluetoothMonitorComposables.gattInfoTitle wraps its INSTANCE under the key used below.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import P.a_2;

import S.J_2;

import V.v0_2;

import Y.m_2;

import androidx.compose.foundation.layout.r_2;

import d1.h_2;

import s0.x0_2;

import t9.B_2;

import y0.d_2;

final class GattInfoTitleContent extends q_2 implements p_2 {

    public static final GattInfoTitleContent INSTANCE = new GattInfoTitleContent();

    GattInfoTitleContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // Same skip rule as the other two-argument contents: changed & 11 equal to 2 together with
        // composer.t() skips the body. For example, changed = 10 masks to 10, so the label is
        // emitted.
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1328531838, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-2.<anonymous> (BluetoothMonitorActivity.kt:464)");
            }
            d_2 icon = J_2.a(a_2.a.a());
            long tint = x0_2.b.i();
            // The third argument comes from r_2.r applied to androidx.compose.ui.d_2.a_5 and
            // h_2.m(20). The other icon contents here pass null in that position.
            v0_2.b(icon, "Información GATT", r_2.r(androidx.compose.ui.d_2.a_5, h_2.m((float) 20)), tint, composer, 3504, 0);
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
