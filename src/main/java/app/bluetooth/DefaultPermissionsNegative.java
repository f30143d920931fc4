package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback that showPermissionsDialog$default uses for an omitted onNegative; the
 * button still shows its toast and cancels the dialog.
 */
final class DefaultPermissionsNegative extends Lambda implements Function0 {

    public static final DefaultPermissionsNegative INSTANCE = new DefaultPermissionsNegative();

    DefaultPermissionsNegative() {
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
