/*
 * Supplies the listener SyncStepThree installs on the code111 POST entry. It compares codeAsignado
 * with SyncConstants.companion.getCode() and, only on a match, reads one of two table entries
 * chosen by esCalidad.
 */
package app.database;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

final class CacheLimitValue extends Lambda implements Function3 {
    public static final CacheLimitValue INSTANCE = new CacheLimitValue();

    CacheLimitValue() {
        super(3);
    }

    public final Integer resolveCacheLimit(boolean esCalidad, int codeAsignado, Context context) {
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 2>");
        // The code is tested before the flag, so for any other code the flag is ignored. For
        // example, a true flag with the matching code gives code117.
        if (codeAsignado == SyncConstants.companion.getCode()) {
            if (esCalidad) {
                return Integer.valueOf(SettingsHolder.getSettings().code117);
            } else {
                return Integer.valueOf(SettingsHolder.getSettings().code33);
            }
        }
        // When codeAsignado does not match, this step gives no value.
        return null;
    }

    @Override
    public Object invoke(Object esCalidad, Object codeAsignado, Object context) {
        return this.resolveCacheLimit(((Boolean) esCalidad).booleanValue(), ((Number) codeAsignado).intValue(), (Context) context);
    }
}
