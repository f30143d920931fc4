package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback for an omitted onPositive. With it, the positive button in
 * ensureBluetoothReady's location dialog only opens location settings.
 */
final class DefaultLocationPositive extends Lambda implements Function0 {

    public static final DefaultLocationPositive INSTANCE = new DefaultLocationPositive();

    DefaultLocationPositive() {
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
