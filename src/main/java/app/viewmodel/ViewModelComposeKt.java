/*
 * Static Java entry points that forward to the lifecycle-viewmodel-compose helpers, one for use
 * outside composition and one for use inside it. Neither adds logic of its own, so owner handling,
 * keys and factories behave as the library defines.
 */
package app.viewmodel;

import androidx.compose.runtime.Composer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.reflect.KClass;

public abstract class ViewModelComposeKt{

    /**
     * Delega en {@link ViewModelKt#get}.
     */
    public static final ViewModel createViewModel(
            ViewModelStoreOwner viewModelStoreOwner,
            KClass modelClass,
            String key,
            ViewModelProvider.Factory factory,
            CreationExtras cfg
    ) {

        // Takes the owner first; no composer is involved, so this can run outside a composable.
        return ViewModelKt.get(viewModelStoreOwner, modelClass, key, factory, cfg);

    }

    /**
     * Variante para composición; delega en {@link ViewModelKt#viewModel}.
     */

    public static final ViewModel createViewModelWithComposer(
            KClass modelClass,
            ViewModelStoreOwner viewModelStoreOwner,
            String key,
            ViewModelProvider.Factory factory,
            CreationExtras cfg,
            Composer $composer, int $changed,
            int defaultsFlags
    ) {

        // Takes the model class first and the owner second, the opposite of createViewModel. The
        // composer and the two int flags are Compose's call-site bookkeeping and must be passed on
        // as received.
        return ViewModelKt.viewModel(
                modelClass,
                viewModelStoreOwner,
                key,
                factory,
                cfg,
                $composer,
                $changed,
                defaultsFlags
        );

    }
}
