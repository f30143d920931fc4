package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Wraps the caller's onBluetoothNotSupported so it runs when the not-supported dialog is
 * dismissed; invoking it returns Unit.
 */
final class NotSupportedDismissAction extends Lambda implements Function0 {

    final Function0 action;

    NotSupportedDismissAction(Function0 action) {
        super(0);
        this.action = action;
    }

    public final void run() {
        this.action.invoke();
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
