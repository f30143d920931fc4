/*
 * Shows "No hay dispositivos vinculados" through BluetoothMonitorKt.EmptyMessage as a
 * three-argument item callback. h unboxes its arguments into invoke and returns B_2.a.
 * BluetoothMonitorComposables.noDevicesText wraps the single INSTANCE.
 */
package app.bluetooth.ui;

import B.c_2;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import t9.B_2;

final class NoDevicesTextContent extends q_2 implements F9.q_2 {

    public static final NoDevicesTextContent INSTANCE = new NoDevicesTextContent();

    NoDevicesTextContent() {
        super(3);
    }

    public final void invoke(c_2 itemScope, m_2 composer, int changed) {
        // The itemScope is passed to p_2.g under the name "$this$item" before any other step and
        // is not used afterwards.
        p_2.g(itemScope, "$this$item");
        // Masks bits 0, 4 and 6. With changed = 16 the result is 16, so the body is skipped when
        // composer.t() is true. With changed = 20 the result is still 16, while changed = 17 gives
        // 17 and always emits.
        if ((changed & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(616503759, changed, -1, "example.app.vista.gestion.bluetooth.ComposableSingletons$BluetoothMonitorActivityKt.lambda-3.<anonymous> (BluetoothMonitorActivity.kt:514)");
            }
            BluetoothMonitorKt.EmptyMessage("No hay dispositivos vinculados", composer, 6);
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
