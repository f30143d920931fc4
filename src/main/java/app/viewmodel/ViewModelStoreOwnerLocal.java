package app.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerLocal {

    public static final ViewModelStoreOwnerLocal INSTANCE = new ViewModelStoreOwnerLocal();

    /**
     * The default given here is NullStoreOwnerProvider, whose invoke() always returns null.
     * getViewModelStoreOwner treats a null read from this key as "nothing provided".
     */
    private static final ProvidableCompositionLocal localKey = CompositionLocalKt.compositionLocalOf(
            SnapshotStateKt.structuralEqualityPolicy(),
            NullStoreOwnerProvider.INSTANCE
    );

    private ViewModelStoreOwnerLocal() {}

    /**
     * @return el {@link ViewModelStoreOwner} provisto en la composición o, si no hay, el del árbol de vistas
     */

    public final ViewModelStoreOwner getViewModelStoreOwner(Composer $composer, int $changed) {

        // This call must stay paired with the Q() call before the return. No path between them
        // returns early.
        $composer.startReplaceableGroup(-584162872);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -584162872,
                    $changed,
                    -1,
                    "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> " +
                            "(LocalViewModelStoreOwner.kt:38)"
            );
        }

        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) $composer.consume(localKey);

        // Fall back to the owner found from the view tree. That result is returned without a
        // further null check.
        if (viewModelStoreOwner == null) {
            viewModelStoreOwner = ViewTreeStoreOwnerLookup.findViewTreeViewModelStoreOwner($composer, 0);
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();

        return viewModelStoreOwner;
    }
}
