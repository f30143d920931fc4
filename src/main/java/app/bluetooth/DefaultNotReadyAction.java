package app.bluetooth;

import G9.q_2;

import F9.a_2;

import t9.B_2;

/**
 * No-op default onNotReady for ensureBluetoothReady, so declining any dialog does nothing more.
 */
final class DefaultNotReadyAction extends q_2 implements a_2 {

    public static final DefaultNotReadyAction INSTANCE = new DefaultNotReadyAction();

    DefaultNotReadyAction() {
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
