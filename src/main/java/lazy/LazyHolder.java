/*
 * Creates one static Compose composition local at class load, with EmptySetSupplier supplying its
 * default when no value is provided.
 */
package lazy;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class LazyHolder {

    private static final ProvidableCompositionLocal instance =
        CompositionLocalKt.staticCompositionLocalOf(EmptySetSupplier.INSTANCE);

    public static final ProvidableCompositionLocal getInstance(){
        return instance;
    }

}
