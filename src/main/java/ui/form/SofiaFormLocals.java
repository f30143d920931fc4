package ui.form;

import Y.CompositionLocalKt;
import Y.ProvidableCompositionLocal;

public abstract class SofiaFormLocals {
    // Composition local whose default value is null
    private static final ProvidableCompositionLocal sofiaLocal = CompositionLocalKt.compositionLocalOf$default(null, LocalDefaultLambda.INSTANCE, 1, null);

    /**
     * Readers get null unless a Boolean is provided higher in the composition.
     */
    public static final ProvidableCompositionLocal getSofiaLocal() {
        return sofiaLocal;
    }
}
