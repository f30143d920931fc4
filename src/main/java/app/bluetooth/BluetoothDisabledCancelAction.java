/*
 * Wraps a caller's callback as a Function0 for the enable-Bluetooth dialog's negative button;
 * invoking it runs that callback and returns Unit.
 */
package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

final class BluetoothDisabledCancelAction extends Lambda implements Function0 {

    final Function0 action;

    BluetoothDisabledCancelAction(Function0 action) {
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
