package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback for an omitted onPositive. ensureBluetoothReady relies on it, so the
 * positive button only opens app settings.
 */
final class DefaultPermissionsPositive extends Lambda implements Function0 {

    public static final DefaultPermissionsPositive INSTANCE = new DefaultPermissionsPositive();

    DefaultPermissionsPositive() {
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
