/*
 * Supplies the listener SyncStepFive installs on the code109 entry. Each call builds a
 * RegistroRepository on the given Context and decides by whether it holds any records.
 */
package app.database;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class OfflineModeValue extends Lambda implements Function3 {
    public static final OfflineModeValue INSTANCE = new OfflineModeValue();

    OfflineModeValue() {
        super(3);
    }

    public final Integer resolveOfflineMode(boolean esCalidad, int codeAsignado, Context contexto) {
        Intrinsics.checkNotNullParameter(contexto, "contexto");
        // Example: with three records, a false flag gives code33 and a true flag gives null; with
        // zero records, the result is code147 whatever the flag.
        return new RegistroRepository(contexto).getRecords().size() > 0 ? (esCalidad ? null : SettingsHolder.getSettings().code33) : SettingsHolder.getSettings().code147;
    }

    @Override
    public Object invoke(Object esCalidad, Object codeAsignado, Object contexto) {
        return this.resolveOfflineMode(((Boolean) esCalidad).booleanValue(), ((Number) codeAsignado).intValue(), (Context) contexto);
    }
}
