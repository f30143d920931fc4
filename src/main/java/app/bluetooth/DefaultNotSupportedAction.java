package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * No-op default onBluetoothNotSupported for ensureBluetoothReady when the caller passes none.
 */
final class DefaultNotSupportedAction extends q_2 implements a_2 {

    public static final DefaultNotSupportedAction INSTANCE = new DefaultNotSupportedAction();

    DefaultNotSupportedAction() {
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
