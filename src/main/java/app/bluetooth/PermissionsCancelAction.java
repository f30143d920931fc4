package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Wraps ensureBluetoothReady's onNotReady for the permissions dialog's negative button; invoking
 * it runs that callback and returns Unit.
 */
final class PermissionsCancelAction extends Lambda implements Function0 {

    final Function0 action;

    PermissionsCancelAction(Function0 action) {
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
