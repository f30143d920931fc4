package app.viewmodel;

import Y.m_2;
import Y.p_2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.X_2;
import androidx.lifecycle.Z_2;

public abstract class ViewTreeStoreOwnerLookup {


    /**
     * Reads the View from the composition local and passes it to Z_2.a. The owner is returned
     * unchecked. The e/Q calls must stay paired.
     */
    public static final X_2 findViewTreeViewModelStoreOwner(m_2 $composer, int $changed) {

        $composer.e(1382572291);

        if (p_2.H()) {
            p_2.Q(
                    1382572291,
                    $changed,
                    -1,
                    "androidx.lifecycle.viewmodel.compose.findViewTreeViewModelStoreOwner " +
                            "(LocalViewModelStoreOwner.android.kt:25)"
            );
        }

        View view = (View) $composer.A(AndroidCompositionLocals_androidKt.k());
        X_2 result = Z_2.a(view);

        if (p_2.H()) {
            p_2.P();
        }

        $composer.Q();

        return result;
    }
}
