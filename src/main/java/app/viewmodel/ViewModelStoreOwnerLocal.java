package app.viewmodel;

import Y.I0_2;
import Y.m_2;
import Y.p_2;
import Y.x_2;

import androidx.lifecycle.X_2;

public final class ViewModelStoreOwnerLocal {

    public static final ViewModelStoreOwnerLocal INSTANCE = new ViewModelStoreOwnerLocal();

    /**
     * The default given here is NullStoreOwnerProvider, whose e() always returns null.
     * getViewModelStoreOwner treats a null read from this key as "nothing provided".
     */
    private static final I0_2 localKey = x_2.d(
            null,
            NullStoreOwnerProvider.INSTANCE,
            1,
            null
    );

    private ViewModelStoreOwnerLocal() {}

    /**
     * @return el {@link X_2} provisto en la composición o, si no hay, el del árbol de vistas
     */

    public final X_2 getViewModelStoreOwner(m_2 $composer, int $changed) {

        // This call must stay paired with the Q() call before the return. No path between them
        // returns early.
        $composer.e(-584162872);

        if (p_2.H()) {
            p_2.Q(
                    -584162872,
                    $changed,
                    -1,
                    "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.<get-current> " +
                            "(LocalViewModelStoreOwner.kt:38)"
            );
        }

        X_2 viewModelStoreOwner = (X_2) $composer.A(localKey);

        // Fall back to the owner found from the view tree. That result is returned without a
        // further null check.
        if (viewModelStoreOwner == null) {
            viewModelStoreOwner = ViewTreeStoreOwnerLookup.findViewTreeViewModelStoreOwner($composer, 0);
        }

        if (p_2.H()) {
            p_2.P();
        }

        $composer.Q();

        return viewModelStoreOwner;
    }
}
