/*
 * Emits the text "Auto-scroll" through O1_2.b, with w_2.f(12) as the fourth argument, as a
 * two-argument callback. Its single INSTANCE is wrapped by
 * BluetoothMonitorComposables.autoScrollText under the same key it passes to Y.p_2.Q.
 */
package app.bluetooth.ui;

import F9.p_2;

import G9.q_2;

import V.O1_2;

import Y.m_2;

import d1.w_2;

import t9.B_2;

final class AutoScrollTextContent extends q_2 implements p_2 {

    public static final AutoScrollTextContent INSTANCE = new AutoScrollTextContent();

    AutoScrollTextContent() {
        super(2);
    }

    public final void invoke(m_2 composer, int changed) {
        // Masks bits 0, 1 and 3 of changed. With changed = 2 the result is 2, so when composer.t()
        // is true the body is skipped and composer.z() runs instead. With changed = 3 the result
        // is 3, so the text is always emitted.
        if ((changed & 11) != 2 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1899556513, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-7.<anonymous> (BluetoothMonitorActivity.kt:766)");
            }
            O1_2.b("Auto-scroll", null, 0L, w_2.f(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
            // Y.p_2.P runs only under the same H() check as Q above, so the two calls stay paired.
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
