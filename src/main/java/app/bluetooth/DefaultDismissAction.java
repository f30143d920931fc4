package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback that showBluetoothNotSupportedDialog$default substitutes for an omitted
 * onDismiss; invoking it does nothing and returns Unit.
 */
final class DefaultDismissAction extends Lambda implements Function0 {

    public static final DefaultDismissAction INSTANCE = new DefaultDismissAction();

    DefaultDismissAction() {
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
