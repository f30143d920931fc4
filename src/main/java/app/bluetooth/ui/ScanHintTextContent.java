/*
 * Shows "Presiona el botón de búsqueda para escanear" through BluetoothMonitorKt.EmptyMessage as a
 * three-argument item callback. It has the same shape as NoDevicesTextContent, and only the text
 * and key differ. BluetoothMonitorComposables.scanHintText wraps its INSTANCE.
 */
package app.bluetooth.ui;

import B.c_2;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import t9.B_2;

final class ScanHintTextContent extends q_2 implements F9.q_2 {

    public static final ScanHintTextContent INSTANCE = new ScanHintTextContent();

    ScanHintTextContent() {
        super(3);
    }

    public final void invoke(c_2 itemScope, m_2 composer, int changed) {
        // itemScope is passed to p_2.g under the name "$this$item" first and is otherwise ignored.
        p_2.g(itemScope, "$this$item");
        // Bits 0, 4 and 6 are kept. A result of exactly 16 together with a true composer.t() skips
        // to composer.z(). For example, changed = 80 masks to 80, so the hint is emitted.
        if ((changed & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(493084600, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-4.<anonymous> (BluetoothMonitorActivity.kt:539)");
            }
            BluetoothMonitorKt.EmptyMessage("Presiona el botón de búsqueda para escanear", composer, 6);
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
