/*
 * Supplies the listener SyncStepOne installs on the code88 POST entry. It picks code53 when
 * esCalidad is true and code33 when it is false, ignores codeAsignado, and only null-checks the
 * Context.
 */
package app.database;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class ConnectionRetryValue extends Lambda implements Function3 {
    public static final ConnectionRetryValue INSTANCE = new ConnectionRetryValue();

    ConnectionRetryValue() {
        super(3);
    }

    public final Integer resolveRetryValue(boolean esCalidad, int codeAsignado, Context context) {
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 2>");
        return esCalidad ? SettingsHolder.getSettings().code53 : SettingsHolder.getSettings().code33;
    }

    @Override
    public Object invoke(Object esCalidad, Object codeAsignado, Object context) {
        // A null flag or code fails while unboxing here, before resolveRetryValue runs its Context
        // check.
        return this.resolveRetryValue(((Boolean) esCalidad).booleanValue(), ((Number) codeAsignado).intValue(), (Context) context);
    }
}
