package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback that ensureBluetoothReady$default substitutes for an omitted
 * onBluetoothNotSupported; invoking it does nothing and returns Unit.
 */
final class DefaultNotSupportedAction extends Lambda implements Function0 {

    public static final DefaultNotSupportedAction INSTANCE = new DefaultNotSupportedAction();

    DefaultNotSupportedAction() {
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
