package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback for an omitted onPositive. ensureBluetoothReady relies on it, so the
 * positive button only calls enableBluetooth.
 */
final class DefaultEnableBluetoothPositive extends Lambda implements Function0 {

    public static final DefaultEnableBluetoothPositive INSTANCE = new DefaultEnableBluetoothPositive();

    DefaultEnableBluetoothPositive() {
        super(0);
    }

    public final void run() {
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
