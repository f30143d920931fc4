/*
 * Holds one Boolean composition local whose default comes from LocalDefaultLambda. It uses the
 * structural equality policy, so a newly provided value only counts as a change when it is not
 * equal to the old one.
 */
package ui.form;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class SofiaFormLocals {
    // Composition local whose default value is null
    private static final ProvidableCompositionLocal<Boolean> sofiaLocal = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), LocalDefaultLambda.INSTANCE);

    public static final ProvidableCompositionLocal<Boolean> getSofiaLocal() {
        return sofiaLocal;
    }
}
