package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * No-op default for the dismiss callback of showBluetoothNotSupportedDialog; e() runs nothing.
 */
final class DefaultDismissAction extends q_2 implements a_2 {

    public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

    DefaultDismissAction() {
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
