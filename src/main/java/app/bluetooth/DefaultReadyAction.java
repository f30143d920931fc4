package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback that ensureBluetoothReady$default substitutes for an omitted onReady;
 * invoking it does nothing and returns Unit.
 */
final class DefaultReadyAction extends Lambda implements Function0 {

    public static final DefaultReadyAction INSTANCE = new DefaultReadyAction();

    DefaultReadyAction() {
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
