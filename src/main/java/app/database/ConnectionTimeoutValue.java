/*
 * Supplies the listener SyncStepTwo installs on the asesor-keyed code105 entry. Every call answers
 * code107 from the shared table, ignoring esCalidad and codeAsignado, and only checks that the
 * Context is non-null.
 */
package app.database;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class ConnectionTimeoutValue extends Lambda implements Function3 {
    public static final ConnectionTimeoutValue INSTANCE = new ConnectionTimeoutValue();

    ConnectionTimeoutValue() {
        super(3);
    }

    public final Integer resolveTimeoutValue(boolean esCalidad, int codeAsignado, Context context) {
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 2>");
        return SettingsHolder.getSettings().code107;
    }

    @Override
    public Object invoke(Object esCalidad, Object codeAsignado, Object context) {
        // Arguments of any other type fail the casts with ClassCastException.
        return this.resolveTimeoutValue(((Boolean) esCalidad).booleanValue(), ((Number) codeAsignado).intValue(), (Context) context);
    }
}
