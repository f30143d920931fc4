/*
 * Finds the ViewModelStoreOwner attached to the Android View that hosts the current composition.
 * ViewModelStoreOwnerLocal uses it as a fallback.
 */
package app.viewmodel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewTreeStoreOwnerLookup {


    /**
     * Reads the View from the composition local and passes it to ViewTreeViewModelStoreOwner.get. The owner is returned
     * unchecked. The startReplaceableGroup/endReplaceableGroup calls must stay paired.
     */
    public static final ViewModelStoreOwner findViewTreeViewModelStoreOwner(Composer $composer, int $changed) {

        // The same group key is also passed to traceEventStart, so both calls identify this
        // function.
        $composer.startReplaceableGroup(1382572291);

        // The end call further down is guarded by the same check, so trace start and end stay
        // matched.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1382572291,
                    $changed,
                    -1,
                    "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner " +
                            "(LocalViewModelStoreOwner.android.kt:25)"
            );
        }

        View view = (View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
        // ViewTreeViewModelStoreOwner.get walks up from this view through its parents and yields
        // null when none of them has an owner set.
        ViewModelStoreOwner result = ViewTreeViewModelStoreOwner.get(view);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // Must run on every path after startReplaceableGroup, or the composer's group structure is
        // left unbalanced.
        $composer.endReplaceableGroup();

        return result;
    }
}
