package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * No-op default onNegative for showBluetoothPermissionDialog, so declining only closes the dialog.
 */
final class DefaultEnableBluetoothNegative extends q_2 implements a_2 {

    public static final DefaultEnableBluetoothNegative INSTANCE = new DefaultEnableBluetoothNegative();

    DefaultEnableBluetoothNegative() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object e() {
        run();
        return B_2.a;
    }
}
