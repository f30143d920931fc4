/*
 * Supplies the three-argument listener that SyncStepFour attaches to the code137 GET entry.
 * Whatever flag and code it receives, it answers code139 from the shared SettingsHolder table, and
 * it only checks the Context for null.
 */
package app.database;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class BatchSizeValue extends Lambda implements Function3 {
    public static final BatchSizeValue INSTANCE = new BatchSizeValue();

    BatchSizeValue() {
        super(3);
    }

    public final Integer resolveBatchSize(boolean esCalidad, int codeAsignado, Context context) {
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 2>");
        return SettingsHolder.getSettings().code139;
    }

    @Override
    public Object invoke(Object esCalidad, Object codeAsignado, Object context) {
        return this.resolveBatchSize(((Boolean) esCalidad).booleanValue(), ((Number) codeAsignado).intValue(), (Context) context);
    }
}
