package app.bluetooth;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Shared no-op callback that showLocationDisabledDialog$default uses for an omitted onNegative;
 * invoking it does nothing and returns Unit.
 */
final class DefaultLocationNegative extends Lambda implements Function0 {

    public static final DefaultLocationNegative INSTANCE = new DefaultLocationNegative();

    DefaultLocationNegative() {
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
